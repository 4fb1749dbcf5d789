/*
 * Handles the nametags command and its tab completion, registering itself for both when built. A
 * sender that is a player gets a help text for no arguments, or a parsed everybody or player
 * subcommand whose third argument, visible or invisible, chooses which Main method runs. Words are
 * matched without regard to case, and tab completion suggests options by prefix for each of the
 * three argument positions.
 */
package tormevio.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tormevio.Main;
import tormevio.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class TormeVioCommands implements CommandExecutor, TabCompleter {

    private Main plugin;
    private static final String EVERYBODY = "everybody";
    private static final String PLAYER = "player";
    private static final String INVISIBLE = "invisible";
    private static final String VISIBLE = "visible";
    /**
     * Choices offered for the first argument; lastArgumentList gives those for the third.
     */
    private static final List<String> firstArgumentList = Collections.unmodifiableList(Arrays.asList(EVERYBODY, PLAYER));
    private static final List<String> lastArgumentList = Collections.unmodifiableList(Arrays.asList(VISIBLE, INVISIBLE));

    public TormeVioCommands(Main plugin) {
        this.plugin = plugin;
        // Bukkit returns null from getCommand when nametags is not declared in the plugin
        // descriptor, so registration depends on that declaration.
        plugin.getCommand("nametags").setExecutor(this);
        plugin.getCommand("nametags").setTabCompleter(this);
    }

    /**
     *
     * Commands
     * /nametags
     * /nametags everybody <world> <invisible/visible>
     * /nametags player <playername> <invisible/visible>
     */

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Senders that are not players, such as the console, get no reply at all.
        if(sender instanceof Player) {
            Player p = (Player) sender;
            if(args.length == 0) {
                p.sendMessage(Utils.chat("&6-----[TormeVio Help]-----"));
                p.sendMessage(Utils.chat("&6/nametags everybody <world> <visible/invisible> - sets name tags visible/invisible for the server"));
                p.sendMessage(Utils.chat("&6/nametags player <playername> <visible/invisible> - makes an exception for a player until he/she leaves the server or goes to antoher world"));
                return true;
            }

            if(args[0].equalsIgnoreCase("everybody")) {
                // Exactly three arguments are required; for example everybody with only a world
                // name prints this usage line and stops.
                if (args.length != 3) {
                    p.sendMessage(Utils.chat("&c/nametags everybody <world> <visible/invisible>"));
                    return true;
                }
                // The world is looked up by name here and again in each branch below; an unknown
                // name reaches the else branch.
                if(Bukkit.getWorld(args[1]) != null) {
                    // The third argument picks the flag: visible passes true, invisible passes
                    // false to setNameTagsVisibilityForWorld.
                    if(args[2].equalsIgnoreCase("visible")) {
                        plugin.setNameTagsVisibilityForWorld(Bukkit.getWorld(args[1]), true);
                        p.sendMessage(Utils.chat("&aSet everybody visible in world: " + args[1]));
                        return true;
                    } else if(args[2].equalsIgnoreCase("invisible")) {
                        plugin.setNameTagsVisibilityForWorld(Bukkit.getWorld(args[1]), false);
                        p.sendMessage(Utils.chat("&aSet everybody invisible in world: " + args[1]));
                        return true;
                    } else {
                        p.sendMessage(Utils.chat("&cIncomplete command"));
                        return true;
                    }
                } else {
                    p.sendMessage(Utils.chat("&cThere is no world with name: " + args[1]));
                }
            } else if(args[0].equalsIgnoreCase("player")) {
                if (args.length != 3) {
                    p.sendMessage(Utils.chat("&c/nametags player <playername> <visible/invisible>"));
                    return true;
                }
                // Only a player Bukkit can currently resolve by this name is changed; the change
                // is a direct team edit, not tied to the world list.
                if(Bukkit.getPlayer(args[1]) != null) {
                    if(args[2].equalsIgnoreCase("visible")) {
                        plugin.setPlayerVisible(Bukkit.getPlayer(args[1]));
                        p.sendMessage(Utils.chat("&aSet player " + args[1] + " visible"));
                        return true;
                    } else if(args[2].equalsIgnoreCase("invisible")) {
                        plugin.setPlayerInvisible(Bukkit.getPlayer(args[1]));
                        p.sendMessage(Utils.chat("&aSet player " + args[1] + " invisible"));
                        return true;
                    } else {
                        p.sendMessage(Utils.chat("&c/nametags player <playername> <visible/invisible>"));
                        return true;
                    }
                } else {
                    p.sendMessage(Utils.chat("&cCannot find a player with name: " + args[1]));
                }
            } else {
                p.sendMessage(Utils.chat("&cIncomplete command"));
            }
        }

        // Every path returns true, so Bukkit never prints the usage text from the command's
        // declaration.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        List<String> completions;
        // The number of arguments typed so far, including the one being completed, decides which
        // list is filtered.
        switch(args.length) {
            case 1:
                completions = new ArrayList<String>();
                for(String s : firstArgumentList) {
                    // Prefix match ignoring case: typing P yields player, and an empty argument
                    // yields both choices.
                    if(s.toLowerCase().startsWith(args[0].toLowerCase())) {
                        completions.add(s);
                    }
                }
                return completions;
            case 2:
                // The second position depends on the first word: world names for everybody, online
                // player names for player.
                if(args[0].equalsIgnoreCase(EVERYBODY)) {
                    completions = new ArrayList<String>();
                    for(World w : Bukkit.getWorlds()) {
                        if(w.getName().toLowerCase().startsWith(args[1].toLowerCase())) {
                            completions.add(w.getName());
                        }
                    }
                    return completions;
                } else if(args[0].equalsIgnoreCase(PLAYER)) {
                    completions = new ArrayList<String>();
                    for(Player player : Bukkit.getServer().getOnlinePlayers()) {
                        if(player.getName().toLowerCase().startsWith(args[1].toLowerCase())) {
                            completions.add(player.getName());
                        }
                    }
                    return completions;
                }
                // Returning null makes Bukkit fall back to its default completion of online player
                // names.
                return null;
            case 3:
                // The third position offers visible and invisible whatever the first word was.
                completions = new ArrayList<String>();
                for(String s : lastArgumentList) {
                    if(s.toLowerCase().startsWith(args[2].toLowerCase())) {
                        completions.add(s);
                    }
                }
                return completions;

            default:
                // Beyond three arguments, null again hands completion to Bukkit's default.
                return null;
        }
    }
}
