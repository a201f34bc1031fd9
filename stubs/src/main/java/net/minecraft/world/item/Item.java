// Host stand-in.
package net.minecraft.world.item;

import net.neoforged.neoforge.common.ItemAbility;

public class Item {
    public Item(Properties properties) {
    }

    public boolean canPerformAction(ItemStack stack, ItemAbility ability) { return false; }

    public static class Properties {
    }
}
