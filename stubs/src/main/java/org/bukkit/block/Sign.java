/* Stand-in for the Bukkit API's Sign: a snapshot of a sign block, written back by update(). */
package org.bukkit.block;

public class Sign {
    private final Block block;
    private final String[] lines;
    Sign(Block block) {
        this.block = block;
        lines = block.lines.clone();
    }
    public String[] getLines() {
        return lines;
    }
    public void setLine(int index, String line) {
        lines[index] = line;
    }
    public boolean update() {
        block.lines = lines.clone();
        return true;
    }
}
