/* Stand-in for the Bukkit API's Player: its messages are printed on the console. */
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final World world;
    public Player(String name, World world) {
        this.name = name;
        this.world = world;
    }
    public World getWorld() {
        return world;
    }
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
