// Stand-in for the Bukkit API: 36 slots, the first one the main hand.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory {
    public final ItemStack[] slots = new ItemStack[36];

    public ItemStack getItemInMainHand() {
        return slots[0] == null ? new ItemStack(Material.AIR, 0) : slots[0];
    }

    /**
     * Stacks grow without cap, and a full inventory throws; Bukkit caps stacks and returns
     * leftovers.
     */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int slot = Arrays.asList(slots).indexOf(null);
            for (int i = slots.length - 1; i >= 0; i--) {
                slot = item.isSimilar(slots[i]) ? i : slot;
            }
            if (slots[slot] == null) {
                slots[slot] = item.clone();
            } else {
                slots[slot].amount += item.amount;
            }
        }
    }

    /**
     * Returns nothing; Bukkit returns the amounts it could not remove.
     */
    public void removeItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int i = 0, left = item.amount; i < slots.length && left > 0; i++) {
                if (item.isSimilar(slots[i])) {
                    int taken = Math.min(left, slots[i].amount);
                    left -= taken;
                    slots[i].amount -= taken;
                    slots[i] = slots[i].amount == 0 ? null : slots[i];
                }
            }
        }
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        int count = 0;
        for (ItemStack slot : slots) {
            count += item.isSimilar(slot) ? slot.amount : 0;
        }
        return count >= amount;
    }
}
