// Host stand-in.
package net.minecraft.world.item;

import net.neoforged.neoforge.common.*;

public class ShieldItem extends Item {
    public ShieldItem(Properties properties) { super(properties); }

    @Override public boolean canPerformAction(ItemStack stack, ItemAbility ability) { return ability == ItemAbilities.SHIELD_BLOCK; }
}
