/*
 * Plugin entry point that stores itself in the static inst read by Events, makes sure config.yml
 * exists, and registers the listener. When TimeRuns.Disable is set, it turns off the daylight
 * cycle in each loaded guarded world on enable and turns it back on at disable.
 */
package UA.Alravo.HUBGuard;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    /**
     * Assigned at the start of onEnable; Events depends on this field and cannot reach the config
     * before it is set.
     */
    public static Main inst;
    @Override
    public void onEnable() {
        inst = this;
        File config = new File(getDataFolder() + File.separator + "config.yml");
        // When no config.yml exists yet, defaults are copied into the loaded config.
        // saveDefaultConfig then writes the bundled file only if none exists, so user edits are
        // kept.
        if(!config.exists()) {
            getConfig().options().copyDefaults(true);
        }
        saveDefaultConfig();
        registerListeners();
        getServer().getConsoleSender().sendMessage("§7============================");
        getServer().getConsoleSender().sendMessage("§bHUBGuard §aEnabled!");
        getServer().getConsoleSender().sendMessage("§bVersion: §a2.1");
        getServer().getConsoleSender().sendMessage("§bAuthor: §aPluginDev");
        getServer().getConsoleSender().sendMessage("§7============================");
        if(inst.getConfig().getBoolean("TimeRuns.Disable")){
            for(String world : inst.getConfig().getStringList("GuardedWorlds")){
                // Guarded worlds that are not loaded are skipped rather than dereferenced.
                if(Bukkit.getWorld(world) == null){
                    continue;
                }
                Bukkit.getWorld(world).setGameRuleValue("doDaylightCycle", "false");
            }
        }
    }

    @Override
    public void onDisable() {
        getServer().getConsoleSender().sendMessage("§7============================");
        getServer().getConsoleSender().sendMessage("§bHUBGuard §aDisabled!");
        getServer().getConsoleSender().sendMessage("§bVersion: §a2.1");
        getServer().getConsoleSender().sendMessage("§bAuthor: §aPluginDev");
        getServer().getConsoleSender().sendMessage("§7============================");
        if(inst.getConfig().getBoolean("TimeRuns.Disable")){
            for(String world : inst.getConfig().getStringList("GuardedWorlds")){
                if(Bukkit.getWorld(world) == null){
                    continue;
                }
                // doDaylightCycle is set to true at shutdown regardless of its value before the
                // plugin enabled.
                Bukkit.getWorld(world).setGameRuleValue("doDaylightCycle", "true");
            }
        }
    }

    public void registerListeners(){
        PluginManager pm = getServer().getPluginManager();
        // A single Events instance serves every handler, and each handler rereads getConfig per
        // event.
        pm.registerEvents(new Events(), this);
    }
}
