// Stand-in: server API.
package org.bukkit;

import java.util.List;

public final class Bukkit {
    private static Server server;

    /**
     * Replacing a server that is already set is allowed here, unlike Bukkit, which throws.
     */
    public static void setServer(Server server) { Bukkit.server = server; }

    public static List<World> getWorlds() { return server.getWorlds(); }

    public static World getWorld(String name) {
        return server.getWorlds().stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
    }

    public static void broadcastMessage(String message) {
        server.getOnlinePlayers().forEach(player -> player.sendMessage(message));
        server.getConsoleSender().sendMessage(message);
    }
}
