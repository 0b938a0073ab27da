/* Stand-in for the Bukkit API's JavaPlugin: the hooks a plugin overrides, its logger and its server. */
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
    private Server server;
    public final void init(Server server) {
        this.server = server;
    }
    public Server getServer() {
        return server;
    }
    public Logger getLogger() {
        return Logger.getLogger(getClass().getSimpleName());
    }
    public void onEnable() {
    }
    public void onDisable() {
    }
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
