// Stand-in for the Bukkit API.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {

    private final List<Team> teams = new ArrayList<>();

    /**
     * The name is ignored here, whereas Bukkit rejects a duplicate team name.
     */
    public Team registerNewTeam(String name) {
        Team team = new Team();
        teams.add(team);
        return team;
    }

    public Team getEntryTeam(String entry) {
        for(Team team : teams) {
            if(team.hasEntry(entry)) return team;
        }
        return null;
    }
}
