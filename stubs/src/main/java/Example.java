// The start: plays the server's part for plugins/HUBGuard.jar on the stand-in.
import java.io.File;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Example {
    /**
     * World, Server and Player are interfaces in Bukkit and cannot be built with new, while in
     * this stub they are classes with these constructors.
     */
    private static final World world = new World("world"), other = new World("other");
    private static final Server server = new Server(world, other);
    private static final Player player = new Player("Steve", false, new Location(world, 9, 70, 9, 0, 0));

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = server.getPluginManager().loadPlugin(new File("plugins/HUBGuard.jar"));
        plugin.onEnable();
        server.getOnlinePlayers().add(player);
        Entity zombie = new Entity("Zombie", player.getLocation());
        call("join", new PlayerJoinEvent(player));
        call("break", new BlockBreakEvent(player));
        call("place", new BlockPlaceEvent(player));
        call("right click", new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK));
        call("left click", new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK));
        call("change a block", new EntityChangeBlockEvent(player));
        call("drop", new PlayerDropItemEvent(player));
        call("pick up", new PlayerPickupItemEvent(player));
        call("get hungry", new FoodLevelChangeEvent(player));
        call("natural spawn", new CreatureSpawnEvent(zombie, CreatureSpawnEvent.SpawnReason.NATURAL));
        call("spawn egg", new CreatureSpawnEvent(zombie, CreatureSpawnEvent.SpawnReason.SPAWNER_EGG));
        call("damage", new EntityDamageEvent(player));
        player.teleport(new Location(world, 0, -20, 0, 0, 0));
        call("void damage at Y -20", new EntityDamageEvent(player));
        call("rain", new WeatherChangeEvent(world, true));
        call("clear weather", new WeatherChangeEvent(world, false));
        printDaylightCycle();
        plugin.onDisable();
        printDaylightCycle();
    }

    private static void call(String what, Event event) throws ReflectiveOperationException {
        server.getPluginManager().callEvent(event);
        // Bukkit's Event has no isCancelled method; there only events implementing Cancellable
        // have one, and PlayerJoinEvent is not among them.
        System.out.println(what + (event.isCancelled() ? ": cancelled" : ": passed") + ", Steve at " + player.getLocation());
    }

    private static void printDaylightCycle() {
        System.out.println("doDaylightCycle: world " + world.getGameRuleValue("doDaylightCycle") + ", other " + other.getGameRuleValue("doDaylightCycle"));
    }
}
