// Stand-in for the Bukkit API: keeps and prints what is dropped.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {
    private final Server server;
    public final List<ItemStack> drops = new ArrayList<>();

    World(Server server) {
        this.server = server;
    }

    public void dropItemNaturally(Location location, ItemStack item) {
        drops.add(item.clone());
        server.out.println("dropped " + item + " at " + location);
    }
}
