// Stand-in: server API.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public class World {
    private final String name;
    private final Map<String, String> gameRules = new HashMap<>();
    private int weatherDuration;
    private boolean thundering;

    public World(String name) {
        this.name = name;
        gameRules.put("doDaylightCycle", "true");
    }

    public String getName() { return name; }

    /**
     * Stores any rule and returns nothing, while Bukkit returns false for an unknown rule.
     */
    public void setGameRuleValue(String rule, String value) { gameRules.put(rule, value); }

    public String getGameRuleValue(String rule) { return gameRules.get(rule); }

    public void setWeatherDuration(int duration) { weatherDuration = duration; }

    public int getWeatherDuration() { return weatherDuration; }

    public void setThundering(boolean thundering) { this.thundering = thundering; }

    public boolean isThundering() { return thundering; }
}
