/* Stand-in for the Bukkit API's Location. */
package org.bukkit;

public class Location {
    final double x, y, z;
    /**
     * The world is dropped, unlike Bukkit.
     */
    public Location(World world, double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
