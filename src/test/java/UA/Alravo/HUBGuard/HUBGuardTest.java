/*
 * Exercises the Main plugin on the stub server: enable writes an optional YAML text as config.yml
 * in a fresh temporary folder, builds a new Server holding both worlds and the online player, then
 * calls init and onEnable. Each check fires an event through the stub PluginManager and reads
 * whether it ended cancelled, along with the player's location and messages and the worlds' game
 * rules. Keys a written config lacks come from the config.yml resource through the stub
 * getConfig's defaults. JUnit builds a new instance per test, so worlds, player and zombie start
 * fresh, yet both enable calls in one test share them.
 */
package UA.Alravo.HUBGuard;

import static org.bukkit.event.block.Action.*;
import static org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason.*;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.junit.Test;

public class HUBGuardTest {
    private final World hub = new World("world"), other = new World("other");
    private final Player player = new Player("Steve", false, new Location(hub, 9, 70, 9, 0, 0));
    /**
     * Shares the player's starting Location object, so the zombie stays at that spot in the hub
     * even after the player is teleported.
     */
    private final Entity zombie = new Entity("Zombie", player.getLocation());
    private Server server;
    private Main main;

    private void enable(String config) throws Exception {
        File data = Files.createTempDirectory("HUBGuard").toFile();
        // With null nothing is written, so the config.yml checked in the first test must come from
        // the plugin itself.
        if (config != null) {
            Files.write(new File(data, "config.yml").toPath(), Collections.singletonList(config));
        }
        // The stub Server constructor also makes itself Bukkit's static server, so a second enable
        // leaves the first plugin's listeners behind on the old PluginManager.
        server = new Server(hub, other);
        server.getOnlinePlayers().add(player);
        main = new Main();
        // init must come before onEnable, since the data folder and server stay null until it
        // runs.
        main.init(server, data);
        main.onEnable();
    }

    private boolean cancelled(Event event) throws Exception {
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    /** Jobs 4 to 9, hunger, a natural spawn, damage and rain. */
    private void assertCancelled(boolean expected, Player p, int from, int to) throws Exception {
        // Indices 0 to 5 are the player actions that ops may pass in the BypassingOps test, and 6
        // to 9 are the rest. A new array on each call keeps cancelled flags from earlier calls
        // from carrying over.
        Event[] events = {new BlockBreakEvent(p), new PlayerInteractEvent(p, RIGHT_CLICK_AIR), new BlockPlaceEvent(p),
                new EntityChangeBlockEvent(p), new PlayerDropItemEvent(p), new PlayerPickupItemEvent(p), new FoodLevelChangeEvent(p),
                new CreatureSpawnEvent(new Entity("Zombie", p.getLocation()), NATURAL), new EntityDamageEvent(p),
                new WeatherChangeEvent(p.getWorld(), true)};
        // from is inclusive and to exclusive, so 0, 10 covers all ten events.
        for (int i = from; i < to; i++) {
            assertEquals(events[i].getClass().getSimpleName(), expected, cancelled(events[i]));
        }
    }

    @Test
    public void shippedConfigIsWrittenAndGuardsGuardedWorldsUntilDisabled() throws Exception {
        enable(null);
        assertTrue(new File(main.getDataFolder(), "config.yml").exists());
        assertTrue(server.getConsoleSender().getMessages().contains("§bVersion: §a2.1"));
        assertEquals("true", other.getGameRuleValue("doDaylightCycle"));
        assertEquals("false", hub.getGameRuleValue("doDaylightCycle"));
        cancelled(new PlayerJoinEvent(player));
        assertEquals("world 0.5 64.0 0.5 yaw 0.0 pitch 0.0", player.getLocation().toString());
        assertCancelled(true, player, 0, 10);
        assertEquals(5, player.getMessages().stream().filter(message -> message.startsWith("§c")).count());
        Player visitor = new Player("Alex", false, new Location(other, 0, -5, 0, 0, 0));
        assertCancelled(false, visitor, 0, 10);
        assertEquals(-5, visitor.getLocation().getBlockY());
        main.onDisable();
        assertTrue(server.getConsoleSender().getMessages().contains("§bHUBGuard §aDisabled!"));
        assertEquals("true", hub.getGameRuleValue("doDaylightCycle"));
    }

    @Test
    public void worldsNotLoadedAreReportedOnJoinOrSkipped() throws Exception {
        // nowhere is not among the server's worlds, so Bukkit.getWorld returns null for it in the
        // stub.
        enable("GuardedWorlds: [nowhere, world]\nTeleportOnJoin: {World: nowhere}\nVoidToSpawn: {World: nowhere}");
        player.teleport(new Location(hub, 0, -5, 0, 0, 0));
        cancelled(new PlayerJoinEvent(player));
        assertEquals(-5, player.getLocation().getBlockY());
        assertEquals(Collections.singletonList("[HUBGuard] ERROR! Spawn locations has error world."), player.getMessages());
        cancelled(new EntityDamageEvent(player));
        assertEquals(hub, player.getWorld());
        main.onDisable();
        assertEquals("true", hub.getGameRuleValue("doDaylightCycle"));
    }

    @Test
    public void onlyTheRuledCasesAreStoppedWithColouredMessages() throws Exception {
        enable("Interact: {Messages: ['&cNo & use', '&7Hub']}");
        assertTrue(cancelled(new PlayerInteractEvent(player, RIGHT_CLICK_BLOCK)));
        // Every & becomes §, even the lone one: '&cNo & use' gives '§cNo § use'.
        assertEquals(Arrays.asList("§cNo § use", "§7Hub"), player.getMessages());
        assertTrue(cancelled(new CreatureSpawnEvent(zombie, DEFAULT)));
        assertTrue(cancelled(new CreatureSpawnEvent(zombie, CHUNK_GEN)));
        hub.setWeatherDuration(6000);
        hub.setThundering(true);
        assertTrue(cancelled(new WeatherChangeEvent(hub, true)));
        // Cancelling the rain also set the weather duration from 6000 to 0 and stopped the
        // thunder.
        assertEquals(0, hub.getWeatherDuration());
        assertFalse(hub.isThundering());
        Event cancelledRain = new WeatherChangeEvent(hub, true);
        cancelledRain.setCancelled(true);
        hub.setWeatherDuration(6000);
        // Only the already cancelled rain should report cancelled, and it must leave the 6000
        // duration alone, as the check after the loop shows.
        for (Event event : new Event[] {new PlayerInteractEvent(player, LEFT_CLICK_BLOCK), new EntityChangeBlockEvent(zombie),
                new CreatureSpawnEvent(zombie, SPAWNER_EGG), new WeatherChangeEvent(hub, false), cancelledRain}) {
            assertEquals(event.getClass().getSimpleName(), event == cancelledRain, cancelled(event));
        }
        assertEquals(6000, hub.getWeatherDuration());
    }

    @Test
    public void bypassingOpsLetsOpsPastPlayerActionsOnly() throws Exception {
        Player op = new Player("Admin", true, player.getLocation());
        enable("BypassingOps: true");
        assertCancelled(false, op, 0, 6);
        assertCancelled(true, op, 6, 10);
        enable("BypassingOps: false\nBlockBreaking: {EnableMessages: false}");
        assertCancelled(true, op, 0, 6);
        // The op's message list spans both runs, so four is the total from both.
        assertEquals(4, op.getMessages().size());
    }

    @Test
    public void damageBelowYZeroReturnsToSpawnEvenWhenDamagePasses() throws Exception {
        enable("PlayerDamage: {Disable: false}\nVoidToSpawn: {World: other, X: 1.5, Y: 80, Z: -2.5, Yaw: 90, Pitch: 10}");
        // Y 0 is not below zero, so there is no return to spawn here, while at -0.5 getBlockY
        // floors to -1.
        player.teleport(new Location(hub, 3, 0, 3, 0, 0));
        cancelled(new EntityDamageEvent(player));
        assertEquals(0, player.getLocation().getBlockY());
        player.teleport(new Location(hub, 3, -0.5, 3, 0, 0));
        player.setFallDistance(40);
        assertFalse(cancelled(new EntityDamageEvent(player)));
        assertEquals("other 1.5 80.0 -2.5 yaw 90.0 pitch 10.0", player.getLocation().toString());
        assertEquals(0, player.getFallDistance(), 0);
    }

    @Test
    public void rulesSwitchedOffPass() throws Exception {
        // Turning every true into false switches off each boolean rule of the shipped file; the
        // relative path needs the project root as the working directory.
        enable(new String(Files.readAllBytes(new File("src/main/resources/config.yml").toPath())).replace("true", "false"));
        player.teleport(new Location(hub, 0, -5, 0, 0, 0));
        cancelled(new PlayerJoinEvent(player));
        assertCancelled(false, player, 0, 10);
        assertEquals(-5, player.getLocation().getBlockY());
        assertEquals("true", hub.getGameRuleValue("doDaylightCycle"));
    }
}
