// Host stand-in.
package net.minecraft.world.item;

import java.util.*;

public class ItemCooldowns {
    public final Map<Item, Integer> remaining = new HashMap<>();

    public boolean isOnCooldown(Item item) { return remaining.containsKey(item); }

    public void addCooldown(Item item, int ticks) { remaining.put(item, ticks); }

    public void tick() {
        remaining.replaceAll((item, ticks) -> ticks - 1);
        remaining.values().removeIf(ticks -> ticks <= 0);
    }
}
