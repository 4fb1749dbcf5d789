// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.ScoreboardManager;

public class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static ScoreboardManager getScoreboardManager() {
        return new ScoreboardManager();
    }

    public static World getWorld(String name) {
        return server.worlds.get(name);
    }

    public static List<World> getWorlds() {
        return new ArrayList<>(server.worlds.values());
    }

    /**
     * When several names start with the prefix, this stub returns the first one that joined,
     * unlike Bukkit, which picks the shortest matching name.
     */
    public static Player getPlayer(String name) {
        Player found = null;
        for(Player player : server.getOnlinePlayers()) {
            if(player.getName().equalsIgnoreCase(name)) return player;
            if(found == null && player.getName().toLowerCase().startsWith(name.toLowerCase())) found = player;
        }
        return found;
    }
}
