/*
 * Applies the heart economy to players: right-clicking a heart raises max health by one heart,
 * dying lowers it by one and drops a heart item, and respawning with no hearts left stores a
 * banned flag in the plugin's config.yml and kicks the player. Joining and quitting read that same
 * UUID-keyed flag to keep banned players out and hide their messages.
 */
package ps.Oriisac;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerEvents implements Listener {
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        try {
            // A heart is recognized only by its marker lore line, not by name or material.
            if (event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
                if (event.getPlayer().getInventory().getItemInMainHand().getItemMeta() != null) {
                    if (event.getPlayer().getInventory().getItemInMainHand().getItemMeta().getLore() != null) {
                        if (event.getPlayer().getInventory().getItemInMainHand().getItemMeta().getLore().contains(ItemCreater.chat("&6Ability: Add-Heart &e&lRIGHT CLICK"))) {
                            Player player = event.getPlayer();
                            // containsAtLeast compares the whole item, name included, so a heart
                            // made under an older HeartName carries the marker yet matches nothing
                            // here and is left alone.
                            if (player.getInventory().containsAtLeast(ItemCreater.heart, 1)) {
                                // Removes one matching item from anywhere in the inventory, not
                                // necessarily the hand slot; max health then rises by 2, e.g. 18
                                // to 20.
                                player.getInventory().removeItem(ItemCreater.heart);
                                double newHealth = player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue() + 2;
                                player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(newHealth);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            // Any failure in the handler is printed rather than thrown.
            e.printStackTrace();
        }
    }
    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        // Each death costs one heart, 2 health, e.g. 20 becomes 18, and a heart item drops where
        // the player died so it can be picked up.
        double newHealth = player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue() - 2;
        player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(newHealth);
        Location location = player.getLocation();
        player.getWorld().dropItemNaturally(location, ItemCreater.heart);
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {
        Player player = e.getPlayer();
        // Out of hearts: reset max health, mark the player as banned and kick
        if (player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() <= 1){
            // A player who died at 2 max health comes back with 0 and reaches this branch; the
            // base is reset to 2 so an unbanned player returns with one heart.
            player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(2);
            // The flag is keyed by UUID, and onJoin reads the same key.
            LifeSteel.getPlugin().getConfig().set(player.getUniqueId() + ".banned", true);
            LifeSteel.getPlugin().saveConfig();
            player.kickPlayer(ChatColor.RED +""+ChatColor.BOLD+"You don't have health");
        }

    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // Re-read from disk so that flags edited in the file while the server runs, such as a
        // removed ban, take effect.
        LifeSteel.getPlugin().reloadConfig();
        Player p = e.getPlayer();
        // getBoolean yields false for players who were never flagged.
        if(LifeSteel.getPlugin().getConfig().getBoolean(p.getUniqueId() + ".banned")){
            e.setJoinMessage(null);
            p.kickPlayer(ChatColor.RED +""+ChatColor.BOLD+"You don't have health");
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        // This also catches the quit caused by the kick in onJoin or onRespawn, hiding its message
        // too.
        if(LifeSteel.getPlugin().getConfig().getBoolean(p.getUniqueId() + ".banned")){
            e.setQuitMessage(null);
        }
    }
}
