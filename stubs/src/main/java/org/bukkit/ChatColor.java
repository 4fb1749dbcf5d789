// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {

    /**
     * Puts the section sign in place of altColorChar wherever a colour or format code follows it.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Unlike Bukkit, the code letter keeps its case here.
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }
}
