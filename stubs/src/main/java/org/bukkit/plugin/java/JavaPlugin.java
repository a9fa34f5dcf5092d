// Stand-in: server API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private Server server;
    private File dataFolder;
    private FileConfiguration config;

    public final void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    /**
     * Abstract here, so every plugin must define both, while Bukkit gives empty defaults.
     */
    public abstract void onEnable();

    public abstract void onDisable();

    public Server getServer() { return server; }

    public File getDataFolder() { return dataFolder; }

    public FileConfiguration getConfig() {
        // There is no reloadConfig here, so the file is read once, while Bukkit's reloadConfig
        // rereads it.
        if (config == null) {
            File file = new File(dataFolder, "config.yml");
            try (InputStream defaults = defaults(); InputStream in = file.exists() ? Files.newInputStream(file.toPath()) : null) {
                config = new FileConfiguration(in, new FileConfiguration(defaults, null));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return config;
    }

    private InputStream defaults() { return getClass().getClassLoader().getResourceAsStream("config.yml"); }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            dataFolder.mkdirs();
            try (InputStream defaults = defaults()) {
                Files.copy(defaults, file.toPath());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
