/*
 * Declares deferred registers for the mod's sounds, mob effects and item, and the entries held in
 * them. The entries are lazy suppliers and holders that resolve only after register() attaches all
 * three registers to the mod event bus, so it must be called during mod construction. id() builds
 * every resource location in the mod's namespace, used here for registry names and attribute
 * modifier ids and elsewhere for advancement and damage type keys.
 */
package com.solvobex.parry;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModContent {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, ParryMod.MOD_ID);
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, ParryMod.MOD_ID);
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, ParryMod.MOD_ID);

    /**
     * Each sound uses the same path for its registry name and its event location, and is
     * variable-range, so its hearing distance follows the volume it is played at.
     */
    public static final Supplier<SoundEvent> POSTURE_BREAK_RESONANCE = SOUNDS.register(
            "posture_break_resonance",
            () -> SoundEvent.createVariableRangeEvent(id("posture_break_resonance"))
    );
    public static final Supplier<SoundEvent> PERFECT_PARRY_1 = SOUNDS.register(
            "perfect_parry_1",
            () -> SoundEvent.createVariableRangeEvent(id("perfect_parry_1"))
    );
    public static final Supplier<SoundEvent> PERFECT_PARRY_2 = SOUNDS.register(
            "perfect_parry_2",
            () -> SoundEvent.createVariableRangeEvent(id("perfect_parry_2"))
    );

    /**
     * A plain item with default properties and no behavior of its own.
     */
    public static final DeferredHolder<Item, Item> POSTURE_BREAK_ICON = ITEMS.register(
            "posture_break_icon",
            () -> new Item(new Item.Properties())
    );

    /**
     * The modifier lambda ignores the amplifier, so every level halves maximum health: a 20-health
     * player drops to 10. ParryEvents reads the amplifier separately to scale parry damage and
     * posture gain.
     */
    public static final DeferredHolder<MobEffect, MobEffect> YAKSHA_SLAUGHTER = MOB_EFFECTS.register(
            "yaksha_slaughter",
            () -> new YakshaSlaughterEffect()
                    .addAttributeModifier(
                            Attributes.MAX_HEALTH,
                            id("effect.yaksha_slaughter.max_health"),
                            AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL,
                            amplifier -> -0.5
                    )
    );
    /**
     * The fixed-amount overload scales with level, adding 4 maximum absorption per level
     * (amplifier 1 gives 8), while the knockback resistance lambda gives a constant 0.5 at any
     * level.
     */
    public static final DeferredHolder<MobEffect, MobEffect> IRON_BODY_SPIRITFALL = MOB_EFFECTS.register(
            "iron_body_spiritfall",
            () -> new IronBodySpiritfallEffect()
                    .addAttributeModifier(
                            Attributes.MAX_ABSORPTION,
                            id("effect.iron_body_spiritfall.max_absorption"),
                            4.0,
                            AttributeModifier.Operation.ADD_VALUE
                    )
                    .addAttributeModifier(
                            Attributes.KNOCKBACK_RESISTANCE,
                            id("effect.iron_body_spiritfall.knockback_resistance"),
                            AttributeModifier.Operation.ADD_VALUE,
                            amplifier -> 0.5
                    )
    );
    /**
     * Has no attribute modifiers; ParryEvents checks for this effect on a parrying defender to
     * double the attacker's posture cap.
     */
    public static final DeferredHolder<MobEffect, MobEffect> BELL_DEMON = MOB_EFFECTS.register(
            "bell_demon",
            BellDemonEffect::new
    );
    /**
     * Adds a flat 3 attack damage at every level; ParryEvents also adds 4 posture gain to parries
     * made under this effect.
     */
    public static final DeferredHolder<MobEffect, MobEffect> DIVINE_CONFETTI = MOB_EFFECTS.register(
            "divine_confetti",
            () -> new DivineConfettiEffect()
                    .addAttributeModifier(
                            Attributes.ATTACK_DAMAGE,
                            id("effect.divine_confetti.attack_damage"),
                            AttributeModifier.Operation.ADD_VALUE,
                            amplifier -> 3.0
                    )
    );

    private ModContent() {
    }

    public static void register(IEventBus modEventBus) {
        SOUNDS.register(modEventBus);
        MOB_EFFECTS.register(modEventBus);
        ITEMS.register(modEventBus);
    }

    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(ParryMod.MOD_ID, path);
    }
}
