// Stand-in: server API.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Event;

/**
 * Extends Event directly, while Bukkit's extends WeatherEvent.
 */
public class WeatherChangeEvent extends Event {
    private final World world;
    private final boolean toWeatherState;

    public WeatherChangeEvent(World world, boolean toWeatherState) {
        this.world = world;
        this.toWeatherState = toWeatherState;
    }

    public World getWorld() { return world; }

    public boolean toWeatherState() { return toWeatherState; }
}
