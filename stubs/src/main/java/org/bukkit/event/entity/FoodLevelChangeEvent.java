// Stand-in: server API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class FoodLevelChangeEvent extends EntityEvent {
    /**
     * No food level here, unlike Bukkit.
     */
    public FoodLevelChangeEvent(Entity entity) { super(entity); }
}
