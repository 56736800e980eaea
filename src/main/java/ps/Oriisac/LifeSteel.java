/*
 * Plugin entry point: on enable it fixes the file paths that other classes read in their static
 * initializers, creates Settings.yml when missing and detects the Shop plugin. Then it registers
 * the listeners and command executors and builds the heart item; the static getters expose the
 * plugin instance and paths.
 */
package ps.Oriisac;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public final class LifeSteel extends JavaPlugin {
    private static LifeSteel plugin;
    private static File PlayerData;
    private static File ShopJar;
    private static File essentials;
    private static File Settings;
    public static boolean ShopExists;
    public static boolean essentialsExists;
    @Override
    public void onEnable() {
        getConfig().set("1", 1);
        // Paths are relative to the server's working directory; they must be set before any class
        // that reads getSettings or getPlayerData in a static field is first loaded.
        PlayerData = new File("./plugins/Shop/config.yml");
        Settings = new File("./plugins/LifeSteel/Settings.yml");
        ShopJar = new File("./plugins/Shop-1.0.jar");
        essentials = new File("./plugins/Essentials/");
        if (!Settings.exists()) {
            try {
                ps.Oriisac.Settings.CreateSettings();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The shop counts as present only when both its config file and its jar exist; buyHeart
        // and the info listing depend on this flag.
        if (PlayerData.exists()) {
            if (ShopJar.exists()) {
                ShopExists = true;
            } else {
                ShopExists = false;
            }
        } else {
            ShopExists = false;
        }
        if (essentials.exists()) {
            essentialsExists = true;
        } else {
            essentialsExists=false;
        }

        // Creating this listener loads ItemCreater, whose settings field points at the config
        // already read from Settings.yml.
        getServer().getPluginManager().registerEvents(new ItemCreater(), this);
        getServer().getPluginManager().registerEvents(new PlayerEvents(), this);
        // Each command gets its own executor, but Commands keeps its state in static fields, so
        // they share one set of config objects.
        getCommand("giveHeart").setExecutor(new Commands());
        getCommand("withdraw").setExecutor(new Commands());
        getCommand("buyHeart").setExecutor(new Commands());
        getCommand("InfoPermissions").setExecutor(new Commands());
        getCommand("reloadLS").setExecutor(new Commands());
        plugin = this;
        // Builds the heart here so that ItemCreater.heart is set up by the end of onEnable.
        ItemCreater.init();
    }
    @Override
    public void onDisable() {

    }
    public static LifeSteel getPlugin() {
        return plugin;
    }
    public static File getPlayerData() {
        return PlayerData;
    }
    public static File getSettings() {
        return Settings;
    }
}
