// Stand-in for a Minecraft server: enables the plug-in of plugin.yml and carries out console lines (see README).
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

public class Server {

    final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();

    public Server(String... worldNames) {
        for(String name : worldNames) {
            worlds.put(name, new World(name));
        }
        // Each new Server replaces the one Bukkit returns, whereas Bukkit itself refuses to set
        // its server a second time.
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(args);
        server.load(new File("plugins"));
        System.out.println("Enabled; worlds " + server.worlds.keySet());
        Scanner in = new Scanner(System.in);
        while(in.hasNextLine()) {
            server.run(in.nextLine());
        }
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Enables the main class of plugin.yml with the data folder pluginsFolder/NAME and its commands. */
    public JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException {
        Map<String, Map<String, ?>> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        for(String name : description.get("commands").keySet()) {
            commands.put(name, new PluginCommand());
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, String.valueOf(description.get("name"))), commands);
        plugin.onEnable();
        return plugin;
    }

    /** Carries out one console line. */
    public void run(String line) {
        String[] words = line.split(" ", line.startsWith("tab ") ? -1 : 0);
        try {
            if(words[0].equals("join")) {
                players.put(words[1], new Player(words[1], Objects.requireNonNull(worlds.get(words[2]))));
                pluginManager.callEvent(new PlayerJoinEvent(players.get(words[1])));
            } else if(words[0].equals("goto")) {
                players.get(words[1]).setWorld(Objects.requireNonNull(worlds.get(words[2])));
                pluginManager.callEvent(new PlayerChangedWorldEvent(players.get(words[1])));
            } else if(words[0].equals("quit")) {
                // Quitting here fires no event, unlike Bukkit, which fires a PlayerQuitEvent.
                players.remove(words[1]);
            } else if(words[0].equals("tags")) {
                for(Player player : players.values()) {
                    Team team = player.getScoreboard().getEntryTeam(player.getName());
                    boolean hidden = team != null && team.getOption(Team.Option.NAME_TAG_VISIBILITY) == Team.OptionStatus.NEVER;
                    System.out.println(player.getName() + " " + player.getWorld().getName() + (hidden ? " hidden" : " shown"));
                }
            } else {
                int at = words[0].equals("tab") ? 2 : words[0].startsWith("/") ? 0 : 1;
                CommandSender sender = at == 0 ? System.out::println : Objects.requireNonNull(players.get(words[at - 1]));
                String label = words[at].substring(1);
                String[] args = Arrays.copyOfRange(words, at + 1, words.length);
                if(at == 2) System.out.println(commands.get(label).tabComplete(sender, label, args));
                else commands.get(label).execute(sender, label, args);
            }
        } catch(Exception e) {
            System.out.println("Cannot carry out: " + line);
        }
    }
}
