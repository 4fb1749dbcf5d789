// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

    private File configFile;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    public void init(File dataFolder, Map<String, PluginCommand> commands) {
        this.configFile = new File(dataFolder, "config.yml");
        this.commands = commands;
    }

    public void onEnable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public void saveDefaultConfig() {
        configFile.getParentFile().mkdirs();
        try(InputStream in = getClass().getResourceAsStream("/config.yml")) {
            if(!configFile.exists()) Files.copy(in, configFile.toPath());
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The file is loaded without defaults, unlike Bukkit, which falls back to the jar's config.yml
     * for keys missing from the file.
     */
    public FileConfiguration getConfig() {
        if(config == null) {
            config = new FileConfiguration();
            if(configFile.exists()) config.load(configFile);
        }
        return config;
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }
}
