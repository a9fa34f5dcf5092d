// Stand-in: server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Entity extends CommandSender {
    private Location location;
    private float fallDistance;

    public Entity(String name, Location location) {
        super(name);
        this.location = location;
    }

    public World getWorld() { return location.getWorld(); }

    public Location getLocation() { return location; }

    /**
     * Always moves the entity and returns nothing, while Bukkit's teleport returns whether it
     * succeeded.
     */
    public void teleport(Location location) { this.location = location; }

    public float getFallDistance() { return fallDistance; }

    public void setFallDistance(float distance) { fallDistance = distance; }
}
