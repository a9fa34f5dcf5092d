// Stand-in: server API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityChangeBlockEvent extends EntityEvent {
    /**
     * Carries no block here, unlike Bukkit.
     */
    public EntityChangeBlockEvent(Entity entity) { super(entity); }
}
