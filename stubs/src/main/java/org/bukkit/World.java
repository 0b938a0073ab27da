/* Stand-in for the Bukkit API's World: the blocks kept by their coordinates. */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final Map<String, Block> blocks = new HashMap<String, Block>();
    public Block getBlockAt(Location loc) {
        Location at = new Location(this, Math.floor(loc.x), Math.floor(loc.y), Math.floor(loc.z));
        String key = at.x + " " + at.y + " " + at.z;
        if(!blocks.containsKey(key)) {
            blocks.put(key, new Block(at));
        }
        return blocks.get(key);
    }
}
