// Stand-in: server API.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final List<World> worlds;
    private final List<Player> onlinePlayers = new ArrayList<>();
    private final CommandSender console = new CommandSender("Server");
    private final PluginManager pluginManager = new PluginManager(this);

    public Server(World... worlds) {
        this.worlds = Arrays.asList(worlds);
        // Each new Server becomes the one Bukkit's static methods use, whereas Bukkit sets its
        // server only once.
        Bukkit.setServer(this);
    }

    public List<World> getWorlds() { return worlds; }

    public List<Player> getOnlinePlayers() { return onlinePlayers; }

    public CommandSender getConsoleSender() { return console; }

    public PluginManager getPluginManager() { return pluginManager; }
}
