// Stand-in: server API.
package org.bukkit;

public class Location {
    private final World world;
    private final double x, y, z;
    private final float yaw, pitch;

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() { return world; }

    public int getBlockY() { return (int) Math.floor(y); }

    /**
     * Gives the world name, coordinates and angles separated by spaces, unlike Bukkit's Location,
     * whose toString uses a Location{world=...,x=...} form.
     */
    @Override
    public String toString() { return world.getName() + " " + x + " " + y + " " + z + " yaw " + yaw + " pitch " + pitch; }
}
