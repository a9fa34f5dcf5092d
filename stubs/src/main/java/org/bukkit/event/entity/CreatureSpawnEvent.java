// Stand-in: server API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class CreatureSpawnEvent extends EntityEvent {
    private final SpawnReason spawnReason;

    public CreatureSpawnEvent(Entity entity, SpawnReason spawnReason) {
        super(entity);
        this.spawnReason = spawnReason;
    }

    public SpawnReason getSpawnReason() { return spawnReason; }

    public enum SpawnReason {
        /**
         * Only four reasons here, while Bukkit has many more.
         */
        DEFAULT, CHUNK_GEN, NATURAL, SPAWNER_EGG
    }
}
