// Host stand-in.
package net.minecraft.world.item;

import net.neoforged.neoforge.common.ItemAbility;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;

    public ItemStack(Item item) { this.item = item; }

    /**
     * Empty only for a null item in this stub, while the game also treats air and a zero count as
     * empty.
     */
    public boolean isEmpty() { return item == null; }

    public Item getItem() { return item; }

    public boolean canPerformAction(ItemAbility ability) { return !isEmpty() && item.canPerformAction(this, ability); }
}
