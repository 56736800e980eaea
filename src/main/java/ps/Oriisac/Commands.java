/*
 * Handles the plugin's chat commands for players: reloading the plugin config, granting a heart
 * item for free, by lowering the sender's own max health, or for 10000 coins from the Shop
 * plugin's data file, and listing permissions. Each heart-granting branch first re-reads
 * Settings.yml into the config object shared with ItemCreater and rebuilds the heart item. All
 * state is static, so the separate executor instances registered per command share it.
 */
package ps.Oriisac;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
    /**
     * Read when the class first loads, after onEnable has set the paths; this is the Shop plugin's
     * config, mapping player UUID strings to coin counts.
     */
    public static File PlayerUUidData = LifeSteel.getPlayerData();
    public static FileConfiguration PlayerDataConfig = YamlConfiguration.loadConfiguration(PlayerUUidData);
    public static File PlayerUUidDataE;
    public static FileConfiguration PlayerDataConfigE = YamlConfiguration.loadConfiguration(PlayerUUidData);
    public static File Settings = LifeSteel.getSettings();
    /**
     * Same object as Settings.SettingsConfig and ItemCreater.SettingsConfig, so a load here
     * changes the name that ItemCreater.Heart reads.
     */
    public static FileConfiguration SettingsConfig = ps.Oriisac.Settings.SettingsConfig;
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("reloadLS")) {
            // This reloads config.yml, which holds the banned flags; without the permission
            // nothing is sent back, and true is still returned, so Bukkit prints no usage text.
            if (sender.hasPermission("LifeSteel.Reload")) {
                LifeSteel.getPlugin().reloadConfig();
            }
            return true;
        }
        // Every command below needs an inventory or attributes, so console senders stop here.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED+"Only player can send command with this Life Steel plugin");
            return true;
        }
        Player player = (Player) sender;
        if (command.getName().equalsIgnoreCase("giveHeart")) {
            try {
                // A failed load is only printed; the heart is then built from whatever the config
                // already holds.
                SettingsConfig.load(Settings);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This rebuilds ItemCreater.heart from the settings just re-read, so the item handed
            // out carries the current HeartName.
            ItemCreater.Heart();
            if (sender.hasPermission("LifeSteel.GetFreeHeart")) {
                player.getInventory().addItem(ItemCreater.heart);
            }else {
                player.sendMessage(ItemCreater.chat("&cYou don't have permissions !!!"));
            }
        }
        if (command.getName().equalsIgnoreCase("withdraw")) {
            try {
                SettingsConfig.load(Settings);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ItemCreater.Heart();
            // The check reads the effective value, modifiers included, while the subtraction uses
            // the base value: a player at 20 drops to 18 and gets one heart item; at 2 or less the
            // message below is sent instead.
            if (!(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() <= 2)) {
                double newHealth = player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue() - 2;
                player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(newHealth);
                player.getInventory().addItem(ItemCreater.heart);
            }else{
                player.sendMessage(ItemCreater.chat("&c&lOh no you have 1 heart you can't remove this because if you remove this you die!!!"));
            }
        }
        if(command.getName().equalsIgnoreCase("buyHeart")){
            try {
                SettingsConfig.load(Settings);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ItemCreater.Heart();
            // ShopExists is fixed in onEnable; when it is false the command does nothing and sends
            // no reply.
            if(LifeSteel.ShopExists) {
                try {
                    // Reloaded from disk each time, so coins changed by the Shop plugin since the
                    // last purchase are seen.
                    PlayerDataConfig.load(PlayerUUidData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A player with no entry in the shop file gets no reply at all.
                if (PlayerDataConfig.get(player.getUniqueId().toString()) != null) {
                    int coins = PlayerDataConfig.getInt(player.getUniqueId().toString());
                    if (coins>=10000) {
                        // Example: 12500 coins becomes 2500 and is written back before the heart
                        // is given; if the save fails, the heart is still given.
                        PlayerDataConfig.set(player.getUniqueId().toString(), coins-10000);
                        try {
                            PlayerDataConfig.save(PlayerUUidData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        player.getInventory().addItem(ItemCreater.heart);
                    } else {
                        player.sendMessage(ChatColor.RED +"You don't have 10000 coins "+ChatColor.GREEN+"you have "+ChatColor.GOLD+coins+" coins");
                    }
                }
            }
        }

        if (command.getName().equalsIgnoreCase("InfoPermissions")){
            try {
                SettingsConfig.load(Settings);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listing is fixed text; the buyHeart line appears only when the shop was detected
            // at startup.
            if(sender.hasPermission("LifeSteel.Info")) {
                player.sendMessage(ItemCreater.chat("&e&lInfo &7&l- &b&lInfo, InfoPermissions &7&l- &6&lLifeSteel.Info"));
                player.sendMessage(ItemCreater.chat("&e&lReload &7&l- &b&lreloadLS, ReloadLS &7&l- &6&lLifeSteel.Reload"));
                player.sendMessage(ItemCreater.chat("&e&lgiveHeart &7&l- &b&lgiveHeart, gh &7&l- &6&lLifeSteel.GetFreeHeart"));
                player.sendMessage(ItemCreater.chat("&e&lwithdraw &7&l- &b&lwithdraw, wd, getHeart &7&l- &6&lnull"));
                if (LifeSteel.ShopExists) {
                    player.sendMessage(ItemCreater.chat("&e&lbuyHeart &7&l- &b&lbuyHeart &7&l- &6&lnull"));
                }
            }else {
                player.sendMessage(ItemCreater.chat("&cYou don't have permissions !!!"));
            }
        }
        // Also reached for unrecognized command names, which then do nothing.
        return true;
    }
}
