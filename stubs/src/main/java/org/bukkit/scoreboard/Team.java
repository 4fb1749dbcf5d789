// Stand-in for the Bukkit API.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Team {

    public enum Option { NAME_TAG_VISIBILITY }

    public enum OptionStatus { ALWAYS, NEVER }

    private final Set<String> entries = new HashSet<>();
    private OptionStatus nameTagVisibility = OptionStatus.ALWAYS;

    public boolean allowFriendlyFire() {
        return true;
    }

    /**
     * The option argument is ignored, so every status lands in name tag visibility.
     */
    public void setOption(Option option, OptionStatus status) {
        nameTagVisibility = status;
    }

    public OptionStatus getOption(Option option) {
        return nameTagVisibility;
    }

    public boolean hasEntry(String entry) {
        return entries.contains(entry);
    }

    public void addEntry(String entry) {
        entries.add(entry);
    }

    public boolean removeEntry(String entry) {
        return entries.remove(entry);
    }
}
