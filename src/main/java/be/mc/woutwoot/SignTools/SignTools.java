/*
 * A server plugin that lets a player edit a sign in two steps: a /st command stores a pending
 * action for that player in users, and the player's next right-click on a sign carries it out.
 * Each command removes the player's old entry before adding the new one, so a player has at most
 * one pending action. Every action except the first click of a copy removes the entry once it is
 * done. Each edit helper reads the sign's block state, rewrites its four lines with & turned into
 * §, and calls update to write the change back.
 */
package be.mc.woutwoot.SignTools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class SignTools extends JavaPlugin implements Listener {
    /**
     * Pending actions, matched to players by reference in getUser. onCommand adds entries and
     * onPlayerInteract removes them.
     */
    List<User> users = new ArrayList<User>();
    Logger log;
    public void onEnable() {
        log = this.getLogger();
        this.getServer().getPluginManager().registerEvents(this, this);
        try {
            // If metrics fail to start with an IOException, only a warning is logged, so the
            // plugin still enables.
            MetricsLite metrics = new MetricsLite(this);
            metrics.start();
        } catch (IOException e) {
            log.warning("Failed submitting Metrics statistics, servers are probably overloaded. No problem, this will solve itself.");
        }
    }
    public void onDisable() {

    }
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-players get a message and true is returned, so Bukkit does not also print the usage
        // text.
        if(!(sender instanceof Player)) {
            sender.sendMessage("Only a player can edit signs.");
            return true;
        }
        Player player = (Player) sender;
        if(command.getName().equalsIgnoreCase("st")) {
            // One-argument keywords match by substring, so "uppercase" matches "up". Each matching
            // block replaces the player's entry, so if an argument matches several keywords, the
            // last one wins. True is returned even when nothing matched.
            if(args.length == 1) {
                if(args[0].contains("up")) {
                    User newuser = new User();
                    newuser.issettinguppercase = true;
                    newuser.user = player;
                    // If the player has no entry, getUser returns null and the remove call leaves
                    // the list unchanged.
                    users.remove(getUser(player));
                    users.add(newuser);
                    player.sendMessage("Now right click the sign you want to edit.");
                }
                if(args[0].contains("low")) {
                    User newuser = new User();
                    newuser.issettinglowercase = true;
                    newuser.user = player;
                    users.remove(getUser(player));
                    users.add(newuser);
                    player.sendMessage("Now right click the sign you want to edit.");
                }
                if(args[0].contains("cp")) {
                    User newuser = new User();
                    newuser.iscopying = true;
                    newuser.user = player;
                    users.remove(getUser(player));
                    users.add(newuser);
                    player.sendMessage("Now right click the sign you want to copy from.");
                }
                return true;
            }
            if(args.length == 2) {
                // Either "rem" or "rm" anywhere in the first argument selects removal of args[1]
                // from the sign's lines.
                if(args[0].contains("rem")||args[0].contains("rm")) {
                    User newuser = new User();
                    newuser.isremovingtext = true;
                    newuser.texttoremove = args[1];
                    newuser.user = player;
                    users.remove(getUser(player));
                    users.add(newuser);
                    player.sendMessage("Now right click the sign you want to edit.");
                }
                return true;
            }
            if(args.length == 3) {
                // Three-argument keywords must match exactly, unlike the substring checks above.
                if(args[0].equals("setline")||args[0].equals("sl")||args[0].equals("el")||args[0].equals("editline")) {
                    User newuser = new User();
                    newuser.iseditingline = true;
                    try {
                        // A non-numeric line number returns false, so Bukkit shows the usage text.
                        // The range is checked later, in editLine.
                        newuser.linetoset = Integer.parseInt(args[1]);
                    } catch(NumberFormatException e) {
                        return false;
                    }
                    newuser.texttoset = args[2];
                    newuser.user = player;
                    users.remove(getUser(player));
                    users.add(newuser);
                    player.sendMessage("Now right click the sign you want to edit.");
                    return true;
                }
                if(args[0].equals("replace")||args[0].equals("rp")) {
                    User newuser = new User();
                    newuser.isreplaceingtext = true;
                    newuser.sourcetext = args[1];
                    newuser.newtext = args[2];
                    newuser.user = player;
                    users.remove(getUser(player));
                    users.add(newuser);
                    player.sendMessage("Now right click the sign you want to edit.");
                    return true;
                }
            }
        }
        // Reached for any other argument count, an unknown three-argument keyword, or a command
        // name other than st.
        return false;
    }


@EventHandler
public void onPlayerInteract(PlayerInteractEvent event) {
    Player player = event.getPlayer();
    Block clickedBlock = event.getClickedBlock();
    // Clicks on air have no clicked block, and left clicks have a different action, so both are
    // ignored.
    if(clickedBlock == null || event.getAction() != Action.RIGHT_CLICK_BLOCK) {
        return;
    }
    // 63 = sign post, 68 = wall sign
    if(clickedBlock.getTypeId() == 63||clickedBlock.getTypeId() == 68) {
        // The flags are tested in a fixed order and each branch returns, so only the first set
        // flag is acted on. Entries created by onCommand set only one flag.
        User user = getUser(player);
        if(user!=null) {
            if(user.issettinglowercase) {
                setLowercase(clickedBlock.getLocation(), player.getWorld());
                users.remove(user);
                return;
            }
            if(user.issettinguppercase) {
                setUppercase(clickedBlock.getLocation(), player.getWorld());
                users.remove(user);
                return;
            }
            if(user.iseditingline) {
                editLine(user.linetoset, user.texttoset, clickedBlock.getLocation(), player.getWorld());
                users.remove(user);
                return;
            }
            if(user.isreplaceingtext) {
                replaceText(clickedBlock.getLocation(), player.getWorld(), user.sourcetext, user.newtext);
                users.remove(user);
                return;
            }
            if(user.isremovingtext) {
                removeText(clickedBlock.getLocation(), player.getWorld(), user.texttoremove);
                users.remove(user);
                return;
            }
            // Copy takes two clicks. The first click stores the source lines and keeps the entry,
            // and the second writes them to the target and removes it.
            if(user.iscopying) {
                if(user.hassource) {
                    // The copied lines pass through setSignText, so & in them also becomes §.
                    setSignText(clickedBlock.getLocation(), player.getWorld(), user.lines);
                    player.sendMessage("Sign text copied.");
                    users.remove(user);
                    return;
                } else {
                    user.hassource = true;
                    Sign sign = (Sign) clickedBlock.getState();
                    user.lines=sign.getLines();
                    player.sendMessage("Now right click the target sign.");
                }
            }

        }
    }
}
    public void editLine(int line, String text, Location loc, World world) {
        Sign sign = (Sign) world.getBlockAt(loc).getState();
        if(line < 1 || line > sign.getLines().length) {
            return;
        }
        sign.setLine(line-1, text.replace("&", "§"));
        sign.update();
    }
    /**
     * Copies all four lines verbatim, with no & conversion, from the source sign's state to the
     * target's.
     */
    public void copy(Location locfrom, World worldfrom, Location locto, World worldto) {
        Sign signfrom = (Sign) worldfrom.getBlockAt(locfrom).getState();
        Sign signto = (Sign) worldto.getBlockAt(locto).getState();
        signto.setLine(0, signfrom.getLines()[0]);
        signto.setLine(1, signfrom.getLines()[1]);
        signto.setLine(2, signfrom.getLines()[2]);
        signto.setLine(3, signfrom.getLines()[3]);
        signto.update();
    }
    /**
     * lines must hold at least four entries, as indexes 0 to 3 are read directly.
     */
    public void setSignText(Location loc, World world, String[] lines) {
        Sign sign = (Sign) world.getBlockAt(loc).getState();
        sign.setLine(0, lines[0].replace("&", "§"));
        sign.setLine(1, lines[1].replace("&", "§"));
        sign.setLine(2, lines[2].replace("&", "§"));
        sign.setLine(3, lines[3].replace("&", "§"));
        sign.update();
    }
    /**
     * Each line is uppercased before & is converted. The sign state is reread with getLines for
     * every line.
     */
    public void setUppercase(Location loc, World world) {
        Sign sign = (Sign) world.getBlockAt(loc).getState();
        sign.setLine(0, sign.getLines()[0].toUpperCase().replace("&", "§"));
        sign.setLine(1, sign.getLines()[1].toUpperCase().replace("&", "§"));
        sign.setLine(2, sign.getLines()[2].toUpperCase().replace("&", "§"));
        sign.setLine(3, sign.getLines()[3].toUpperCase().replace("&", "§"));
        sign.update();
    }
    /**
     * String.replace swaps every literal occurrence, with no regex, before & conversion. For
     * example, "Shop Shop" with Shop replaced by Store becomes "Store Store".
     */
    public void replaceText(Location loc, World world, String original, String replaced) {
        Sign sign = (Sign) world.getBlockAt(loc).getState();
        sign.setLine(0, sign.getLines()[0].replace(original, replaced).replace("&", "§"));
        sign.setLine(1, sign.getLines()[1].replace(original, replaced).replace("&", "§"));
        sign.setLine(2, sign.getLines()[2].replace(original, replaced).replace("&", "§"));
        sign.setLine(3, sign.getLines()[3].replace(original, replaced).replace("&", "§"));
        sign.update();
    }
    /**
     * Every literal occurrence is deleted. For example, removing "x" from "xax" leaves "a".
     */
    public void removeText(Location loc, World world, String texttoremove) {
        Sign sign = (Sign) world.getBlockAt(loc).getState();
        sign.setLine(0, sign.getLines()[0].replace(texttoremove, "").replace("&", "§"));
        sign.setLine(1, sign.getLines()[1].replace(texttoremove, "").replace("&", "§"));
        sign.setLine(2, sign.getLines()[2].replace(texttoremove, "").replace("&", "§"));
        sign.setLine(3, sign.getLines()[3].replace(texttoremove, "").replace("&", "§"));
        sign.update();
    }
    public void setLowercase(Location loc, World world) {
        Sign sign = (Sign) world.getBlockAt(loc).getState();
        sign.setLine(0, sign.getLines()[0].toLowerCase().replace("&", "§"));
        sign.setLine(1, sign.getLines()[1].toLowerCase().replace("&", "§"));
        sign.setLine(2, sign.getLines()[2].toLowerCase().replace("&", "§"));
        sign.setLine(3, sign.getLines()[3].toLowerCase().replace("&", "§"));
        sign.update();
    }
    /**
     * Compares players by reference and returns the first match, or null when the player has no
     * pending action.
     */
    public User getUser(Player player) {
        for(User curr : users) {
            if(curr.user==player) {
                return curr;
            }
        }
        return null;
    }
}
