/*
 * Bukkit listener that cancels player and world actions in the worlds named by the GuardedWorlds
 * config list, with each feature switched on by its own config section. Every handler reads the
 * live config through the static Main.inst, so the listener only works once Main.onEnable has set
 * that field. The block, interact, world-change, drop and pickup handlers first let operators
 * through when BypassingOps is true. They then cancel the event and, if the section's
 * EnableMessages is set, send each Messages line with & turned into §. The join and void handlers
 * instead teleport the player to coordinates read from TeleportOnJoin or VoidToSpawn.
 */
package UA.Alravo.HUBGuard;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class Events implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        Player p = e.getPlayer();
        //Teleport on join
        if(Main.inst.getConfig().getBoolean("TeleportOnJoin.Enable")) {
            // Bukkit.getWorld gives null for a name that is not loaded, and getWorlds holds only
            // real worlds, so a misspelled World fails this test. In that case the error is
            // broadcast to every online player and the teleport is skipped.
            if (!Bukkit.getWorlds().contains(Bukkit.getWorld(Main.inst.getConfig().getString("TeleportOnJoin.World")))) {
                Bukkit.broadcastMessage("[HUBGuard] ERROR! Spawn locations has error world.");
                return;
            }
            // Yaw and Pitch are read with getInt, so only whole degrees reach the Location.
            Location loc = new Location(Bukkit.getWorld(Main.inst.getConfig().getString("TeleportOnJoin.World")), Main.inst.getConfig().getDouble("TeleportOnJoin.X"), Main.inst.getConfig().getDouble("TeleportOnJoin.Y"), Main.inst.getConfig().getDouble("TeleportOnJoin.Z"), Main.inst.getConfig().getInt("TeleportOnJoin.Yaw"), Main.inst.getConfig().getInt("TeleportOnJoin.Pitch"));
            p.teleport(loc);
        }
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e){
        Player p = e.getPlayer();
        //Bypass
        if(Main.inst.getConfig().getBoolean("BypassingOps")){
            if(p.isOp()){
                return;
            }
        }
        if(Main.inst.getConfig().getStringList("GuardedWorlds").contains(p.getWorld().getName())){
            if(Main.inst.getConfig().getBoolean("BlockBreaking.Disable")){
                e.setCancelled(true);
                if(Main.inst.getConfig().getBoolean("BlockBreaking.EnableMessages")){
                    for(String s : Main.inst.getConfig().getStringList("BlockBreaking.Messages")){
                        // Every & becomes the § colour prefix, e.g. "&cNo building" is sent as
                        // "§cNo building", so a literal & cannot appear in a message.
                        p.sendMessage(s.replace("&", "§"));
                    }
                }
            }
        }
    }
    @EventHandler
    public void onInteract(PlayerInteractEvent e){
        Player p = e.getPlayer();
        //Bypass
        if(Main.inst.getConfig().getBoolean("BypassingOps")){
            if(p.isOp()){
                return;
            }
        }
        // Only right clicks are blocked; left clicks and physical actions such as stepping on
        // pressure plates pass through untouched.
        if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK) || e.getAction().equals(Action.RIGHT_CLICK_AIR)) {
            if (Main.inst.getConfig().getStringList("GuardedWorlds").contains(p.getWorld().getName())) {
                if (Main.inst.getConfig().getBoolean("Interact.Disable")) {
                    e.setCancelled(true);
                    if(Main.inst.getConfig().getBoolean("Interact.EnableMessages")){
                        for(String s : Main.inst.getConfig().getStringList("Interact.Messages")){
                            p.sendMessage(s.replace("&", "§"));
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e){
        Player p = e.getPlayer();
        //Bypass
        if(Main.inst.getConfig().getBoolean("BypassingOps")){
            if(p.isOp()){
                return;
            }
        }
        if(Main.inst.getConfig().getStringList("GuardedWorlds").contains(p.getWorld().getName())){
            if(Main.inst.getConfig().getBoolean("BlockPlacing.Disable")){
                e.setCancelled(true);
                if(Main.inst.getConfig().getBoolean("BlockPlacing.EnableMessages")){
                    for(String s : Main.inst.getConfig().getStringList("BlockPlacing.Messages")){
                        p.sendMessage(s.replace("&", "§"));
                    }
                }
            }
        }
    }
    @EventHandler
    public void onChangeBlock(EntityChangeBlockEvent e){
        // Only player-caused block changes are handled; other entities changing blocks are never
        // cancelled here.
        if(e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();
            //Bypass
            if (Main.inst.getConfig().getBoolean("BypassingOps")) {
                if (p.isOp()) {
                    return;
                }
            }
            if (Main.inst.getConfig().getStringList("GuardedWorlds").contains(p.getWorld().getName())) {
                if(Main.inst.getConfig().getBoolean("WorldChange.Disable")){
                    e.setCancelled(true);
                    if(Main.inst.getConfig().getBoolean("WorldChange.EnableMessages")){
                        for(String s : Main.inst.getConfig().getStringList("WorldChange.Messages")){
                            p.sendMessage(s.replace("&", "§"));
                        }
                    }
                }
            }
        }
    }
    @EventHandler
    public void onDrop(PlayerDropItemEvent e){
        Player p = e.getPlayer();
        //Bypass
        if(Main.inst.getConfig().getBoolean("BypassingOps")){
            if(p.isOp()){
                return;
            }
        }
        if(Main.inst.getConfig().getStringList("GuardedWorlds").contains(p.getWorld().getName())){
            if(Main.inst.getConfig().getBoolean("DropItems.Disable")){
                e.setCancelled(true);
                if(Main.inst.getConfig().getBoolean("DropItems.EnableMessages")){
                    for(String s : Main.inst.getConfig().getStringList("DropItems.Messages")){
                        p.sendMessage(s.replace("&", "§"));
                    }
                }
            }
        }
    }

    /**
     * Unlike dropping, a blocked pickup sends no messages, because no Messages list is read for
     * PickupItems.
     */
    @EventHandler
    public void onPickup(PlayerPickupItemEvent e){
        Player p = e.getPlayer();
        //Bypass
        if(Main.inst.getConfig().getBoolean("BypassingOps")){
            if(p.isOp()){
                return;
            }
        }
        if(Main.inst.getConfig().getStringList("GuardedWorlds").contains(p.getWorld().getName())){
            if(Main.inst.getConfig().getBoolean("PickupItems.Disable")){
                e.setCancelled(true);
            }
        }
    }

    /**
     * There is no op bypass here, so when FoodChange.Disable is set, hunger changes are cancelled
     * for everyone in a guarded world.
     */
    @EventHandler
    public void onFoodChange(FoodLevelChangeEvent e){
        Player p = (Player) e.getEntity();
        if(Main.inst.getConfig().getStringList("GuardedWorlds").contains(p.getWorld().getName())){
            if(Main.inst.getConfig().getBoolean("FoodChange.Disable")){
                e.setCancelled(true);
            }
        }
    }
    @EventHandler
    public void onSpawn(CreatureSpawnEvent e){
        // Only DEFAULT, CHUNK_GEN and NATURAL spawns are blocked; creatures from other spawn
        // reasons are still allowed.
        if(e.getSpawnReason().equals(CreatureSpawnEvent.SpawnReason.DEFAULT) || e.getSpawnReason().equals(CreatureSpawnEvent.SpawnReason.CHUNK_GEN) || e.getSpawnReason().equals(CreatureSpawnEvent.SpawnReason.NATURAL)) {
            if(Main.inst.getConfig().getStringList("GuardedWorlds").contains(e.getEntity().getWorld().getName())) {
                if (Main.inst.getConfig().getBoolean("CreatureSpawn.Disable")) {
                    e.setCancelled(true);
                }
            }
        }
    }
    @EventHandler
    public void onDamage(EntityDamageEvent e){
        // Non-player entities are ignored entirely. For players, every damage cause is cancelled
        // when PlayerDamage.Disable is set.
        if(e.getEntity() instanceof Player){
            Player p = (Player) e.getEntity();
            if(Main.inst.getConfig().getStringList("GuardedWorlds").contains(p.getWorld().getName())){
                if(Main.inst.getConfig().getBoolean("PlayerDamage.Disable")){
                    e.setCancelled(true);
                }
            }
            // This runs whether or not the damage was cancelled above. A damaged player standing
            // in a block below Y 0, such as one falling into the void, is moved to VoidToSpawn.
            if(e.getEntity().getLocation().getBlockY() < 0){
                if(Main.inst.getConfig().getBoolean("VoidToSpawn.Enable")){
                    if(Main.inst.getConfig().getStringList("GuardedWorlds").contains(p.getWorld().getName())){
                        // If VoidToSpawn.World does not name a loaded world, the player's current
                        // world is used with the configured coordinates.
                        Location loc = new Location(Bukkit.getWorld(Main.inst.getConfig().getString("VoidToSpawn.World")) == null ? p.getWorld() : Bukkit.getWorld(Main.inst.getConfig().getString("VoidToSpawn.World")), Main.inst.getConfig().getDouble("VoidToSpawn.X"), Main.inst.getConfig().getDouble("VoidToSpawn.Y"), Main.inst.getConfig().getDouble("VoidToSpawn.Z"), Main.inst.getConfig().getInt("VoidToSpawn.Yaw"), Main.inst.getConfig().getInt("VoidToSpawn.Pitch"));
                        p.teleport(loc);
                        // Clearing the accumulated fall distance stops the player from taking fall
                        // damage on landing at the spawn point.
                        p.setFallDistance(0);
                    }
                }
            }
        }
    }
    /**
     * HIGHEST priority with ignoreCancelled means this runs after lower-priority listeners and is
     * skipped if one of them already cancelled the change.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onWeatherChangeEvent(WeatherChangeEvent e) {
        if(Main.inst.getConfig().getStringList("GuardedWorlds").contains(e.getWorld().getName())){
            if(Main.inst.getConfig().getBoolean("WeatherChange.Disable")){
                // A false target state means the weather is clearing, which is let through, so
                // only the start of rain is cancelled.
                if(!e.toWeatherState()){
                    return;
                }
                e.setCancelled(true);
                // After cancelling, the world's weather duration is zeroed and thunder is switched
                // off.
                e.getWorld().setWeatherDuration(0);
                e.getWorld().setThundering(false);
            }
        }
    }

}
