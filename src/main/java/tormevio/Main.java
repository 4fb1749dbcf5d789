/*
 * Hides player name tags per world by putting players into one scoreboard team whose name-tag
 * option is set to never show. The worlds listed under invisible_worlds in the config are loaded
 * at enable time and rewritten whenever a world is toggled, while single players can be moved in
 * or out of the team directly. The team and its board are handed to Listeners, and
 * TormeVioCommands calls the public methods here.
 */
package tormevio;

import java.util.ArrayList;

import tormevio.commands.TormeVioCommands;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class Main extends JavaPlugin {

    /**
     * World names, matched exactly, whose name tags are hidden; kept in step with the
     * invisible_worlds config list.
     */
    private ArrayList<String> invisibleWorlds;
    private Team team;
    private Scoreboard board;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        board = manager.getNewScoreboard();
        team = board.registerNewTeam("TormeVio");
        team.allowFriendlyFire();
        team.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.NEVER);

        // Must exist before readConfig, which only appends to it.
        invisibleWorlds = new ArrayList<>();
        readConfig();
        new Listeners(this, team, board);
        new TormeVioCommands(this);
    }

    public void readConfig() {
        // A missing or non-list key leaves the list empty, so every world shows name tags.
        if(!getConfig().isList("invisible_worlds")) return;
        for(String world : getConfig().getStringList("invisible_worlds")) {
            invisibleWorlds.add(world);
        }
    }

    public boolean isNameTagsInvisibleInWorld(World world) {
        if(invisibleWorlds.contains(world.getName())) return true;
        return false;
    }

    /**
     * Stores the world's setting in the config and moves the world's online
     * players into or out of the team that hides name tags.
     */
    public void setNameTagsVisibilityForWorld(World world, boolean visible) {
        if(visible) {
            // The config is written only when the list actually changes; the team is still updated
            // for the world's players either way.
            if(invisibleWorlds.contains(world.getName())) {
                invisibleWorlds.remove(world.getName());
                getConfig().set("invisible_worlds", invisibleWorlds);
                saveConfig();
            }

            for(Player player : world.getPlayers()) {
                if (!player.isOnline() || !team.hasEntry(player.getName())) {
                    continue;
                }
                team.removeEntry(player.getName());
            }
        } else {
            if(!invisibleWorlds.contains(world.getName())) {
                invisibleWorlds.add(world.getName());
                getConfig().set("invisible_worlds", invisibleWorlds);
                saveConfig();
            }

            for(Player player : world.getPlayers()) {
                if (!player.isOnline() || team.hasEntry(player.getName())) {
                    continue;
                }
                team.addEntry(player.getName());
            }
        }
    }

    public void setPlayerVisible(Player player) {
        if(team.hasEntry(player.getName())) {
            team.removeEntry(player.getName());
        }
    }

    public void setPlayerInvisible(Player player) {
        if(!team.hasEntry(player.getName())) {
            team.addEntry(player.getName());
        }
    }
}
