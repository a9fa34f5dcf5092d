// Stand-in: server API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Player extends Entity {
    /**
     * Fixed here, while Bukkit also offers setOp.
     */
    private final boolean op;

    public Player(String name, boolean op, Location location) {
        super(name, location);
        this.op = op;
    }

    public boolean isOp() { return op; }
}
