/* Stand-in for the Bukkit API's Server, and a stand-in host: it loads a plugin jar from its plugin.yml,
   then reads console lines for one player in one world until "stop" or the end of input. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private JavaPlugin plugin;
    private Map<String, Map<String, Object>> commands;

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        Server server = new Server();
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
        Player player = new Player("Player", server.world);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for(String line; (line = in.readLine()) != null && !line.equals("stop");) {
            try {
                server.handle(player, line);
            } catch(Exception e) {
                System.out.println("Error: " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        server.plugin.onDisable();
    }
    public PluginManager getPluginManager() {
        return pluginManager;
    }
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        commands = (Map<String, Map<String, Object>>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
        plugin.init(this);
        plugin.onEnable();
        return plugin;
    }
    public void handle(Player player, String line) throws Exception {
        if(line.startsWith("/")) {
            String[] words = line.substring(1).split(" ");
            // Only exact command names are found here, so aliases listed in plugin.yml are not
            // recognised, unlike Bukkit.
            Map<String, Object> command = commands.get(words[0]);
            if(command == null) {
                player.sendMessage("Unknown command");
            } else if(!plugin.onCommand(player, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
                // The usage text is sent exactly as written; Bukkit replaces <command> in it with
                // the label that was used.
                player.sendMessage((String) command.get("usage"));
            }
            return;
        }
        String[] words = line.split(" ", 6);
        Block block = words.length < 4 ? null : world.getBlockAt(new Location(world, Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
        if(words[0].equals("place")) {
            block.setTypeId(Integer.parseInt(words[4]));
            Object state = block.getState();
            if(state instanceof Sign) {
                Sign sign = (Sign) state;
                String[] lines = words.length > 5 ? words[5].split("\\|") : new String[0];
                for(int i = 0; i < 4; i++) {
                    sign.setLine(i, i < lines.length ? lines[i] : "");
                }
                sign.update();
            }
        } else if(words[0].equals("click") || words[0].equals("left")) {
            // A click without coordinates is sent as a BLOCK action with a null block; Bukkit
            // reports a click on air with RIGHT_CLICK_AIR or LEFT_CLICK_AIR instead.
            pluginManager.callEvent(new PlayerInteractEvent(player, words[0].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, block));
        } else if(words[0].equals("look")) {
            for(String text : ((Sign) block.getState()).getLines()) {
                System.out.println(text);
            }
        } else {
            System.out.println("Unknown line: " + line);
        }
    }
}
