/* Stand-in for the Bukkit API's Block: a type id (63 sign post, 68 wall sign, 0 empty) and a sign's lines. */
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
    private final Location location;
    private int typeId;
    String[] lines = {"", "", "", ""};
    public Block(Location location) {
        this.location = location;
    }
    public int getTypeId() {
        return typeId;
    }
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
    public Location getLocation() {
        return location;
    }
    /**
     * Non-signs return the Block itself, unlike Bukkit's BlockState.
     */
    public Object getState() {
        // only signs have a Sign state
        return typeId == 63 || typeId == 68 ? new Sign(this) : this;
    }
}
