package tormevio;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Puts a player who joins or changes world on the team when name tags are invisible in that
 * world, and takes the player off it otherwise, ending any per-player exception.
 */
public class Listeners implements Listener {

    private Main plugin;
    private Team team;
    private Scoreboard board;

    public Listeners(Main plugin, Team team, Scoreboard board) {
        this.plugin = plugin;
        this.team = team;
        this.board = board;
        // Registers itself, so constructing it is enough.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // Without the plugin's scoreboard the team hides nobody.
        e.getPlayer().setScoreboard(board);
        updateTeam(e.getPlayer());
    }

    @EventHandler
    public void onWorldChange(PlayerChangedWorldEvent e) {
        updateTeam(e.getPlayer());
    }

    /**
     * Reads the player's current world, which on a world change is already the new one.
     */
    private void updateTeam(Player player) {
        if(plugin.isNameTagsInvisibleInWorld(player.getWorld())) {
            team.addEntry(player.getName());
        } else {
            // Runs for players not on the team too; removing an absent name changes nothing.
            team.removeEntry(player.getName());
        }
    }
}
