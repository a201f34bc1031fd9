// Host stand-in.
package net.minecraft.world.effect;

import it.unimi.dsi.fastutil.ints.Int2DoubleFunction;

import java.util.*;
import java.util.function.BiConsumer;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.*;

public class MobEffect {
    private final MobEffectCategory category;
    private final List<Template> templates = new ArrayList<>();

    /**
     * Color and particle arguments are dropped in this stub, while the game keeps them to show the
     * effect.
     */
    protected MobEffect(MobEffectCategory category, int color) { this.category = category; }

    protected MobEffect(MobEffectCategory category, int color, ParticleOptions particle) { this(category, color); }

    public MobEffectCategory getCategory() { return category; }

    public MobEffect addAttributeModifier(Holder<Attribute> attribute, ResourceLocation id, AttributeModifier.Operation operation, Int2DoubleFunction amount) {
        templates.add(new Template(attribute, id, operation, amount));
        return this;
    }

    public MobEffect addAttributeModifier(Holder<Attribute> attribute, ResourceLocation id, double amount, AttributeModifier.Operation operation) {
        return addAttributeModifier(attribute, id, operation, amplifier -> amount * (amplifier + 1));
    }

    public void createModifiers(int amplifier, BiConsumer<Holder<Attribute>, AttributeModifier> output) {
        for (Template t : templates) { output.accept(t.attribute, new AttributeModifier(t.id, t.amount.get(amplifier), t.operation)); }
    }

    private record Template(Holder<Attribute> attribute, ResourceLocation id, AttributeModifier.Operation operation, Int2DoubleFunction amount) {
    }
}
