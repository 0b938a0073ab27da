/*
 * Holds one player's pending sign edit: flags naming the action, the values that action needs,
 * and, for copying, whether the source lines have been stored.
 */
package be.mc.woutwoot.SignTools;

import org.bukkit.entity.Player;

public class User {
    public Player user;
    public boolean issettinglowercase = false;
    public boolean issettinguppercase = false;
    public boolean iseditingline = false;
    public int linetoset;
    public String texttoset;
    public boolean isreplaceingtext = false;
    public String sourcetext;
    public String newtext;
    public boolean isremovingtext = false;
    public String texttoremove;
    public boolean iscopying = false;
    public boolean hassource = false;
    public String[] lines;
}
