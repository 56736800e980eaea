/*
 * Holds the Settings.yml path and its loaded config, shared by reference with Commands and
 * ItemCreater, and writes a default heart name.
 */
package ps.Oriisac;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Settings {
    public static File Settings = LifeSteel.getSettings();
    public static FileConfiguration SettingsConfig = YamlConfiguration.loadConfiguration(Settings);
    public static void CreateSettings() throws Exception {
        SettingsConfig.set("HeartName","&c\u2764");
        SettingsConfig.save(Settings);
        SettingsConfig.load(Settings);
    }
}
