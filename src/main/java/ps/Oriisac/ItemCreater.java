/*
 * Builds the plugin's heart item: a red dye named from the shared settings config, whose lore
 * carries the marker line PlayerEvents uses to recognize a heart.
 */
package ps.Oriisac;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemCreater implements Listener {
    /**
     * Turns '&' colour codes into Minecraft's section-sign codes; any text compared against item
     * lore must pass through here too.
     */
    public static String chat(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
    public static FileConfiguration SettingsConfig = Settings.SettingsConfig;
    /**
     * Replaced by a new stack on each Heart() call; commands and event handlers read this shared
     * field.
     */
    public static ItemStack heart;
    public static void init(){
        Heart();
    }
    public static ItemStack Item(Material material,int amount, String DisplayName,String... loreString){
        ItemStack item = new ItemStack(material,amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(chat(DisplayName));
        List<String> lore = new ArrayList<String>();
        for (String line : loreString)
            lore.add(chat(line));
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }
    public static void Heart(){
        // The first lore line is the marker PlayerEvents.onInteract matches, so changing its text
        // makes existing hearts unusable.
        heart = Item(Material.RED_DYE, 1, SettingsConfig.getString("HeartName"), "&6Ability: Add-Heart &e&lRIGHT CLICK", "&7add 1 heart to your health");
    }
}
