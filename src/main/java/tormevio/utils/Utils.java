package tormevio.utils;

import org.bukkit.ChatColor;

public class Utils {

    /**
     * Turns the & colour codes of a message into Minecraft's colour codes.
     */
    public static String chat(String s) {
        // An & not followed by a code letter stays as it is.
        return ChatColor.translateAlternateColorCodes('&', s);
    }
}
