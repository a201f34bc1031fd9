// Host stand-in.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent ANVIL_LAND = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block.anvil.land"));
    public static final SoundEvent ANVIL_PLACE = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block.anvil.place"));
}
