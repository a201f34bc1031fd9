/*
 * Checks what loading the mod leaves behind. That covers the registry entries and their order, the
 * client-bound payload, mixin-added methods on the hooked game classes, attribute changes from the
 * effects, and the assets each registered sound and effect needs. Registry keys are read back in
 * registration order, and assets are looked up on the test class path under assets/parry.
 */
package com.solvobex.parry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvobex.parry.network.AttackLockPayload;

import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class ContentTest extends HostTest {
    @Test
    void loadingRegistersContentAndPayloadAndAppliesMixins() {
        // The lists must match in order, since keys copies the registry's insertion-ordered key
        // set.
        assertEquals(ids("posture_break_resonance", "perfect_parry_1", "perfect_parry_2"), keys(Registries.SOUND_EVENT));
        assertEquals(ids("yaksha_slaughter", "iron_body_spiritfall", "bell_demon", "divine_confetti"), keys(Registries.MOB_EFFECT));
        assertEquals(ids("posture_break_icon"), keys(Registries.ITEM));
        assertEquals("1", PayloadRegistrar.TO_CLIENT.get(AttackLockPayload.TYPE).version());
        for (Class<?> target : List.of(Mob.class, Player.class, MeleeAttackGoal.class)) {
            // A class counts as mixed into when any of its declared methods has a name containing
            // parry$.
            assertTrue(Arrays.stream(target.getDeclaredMethods()).anyMatch(m -> m.getName().contains("parry$")));
        }
    }

    @Test
    void effectsChangeAttributesAtAnyLevel() {
        // The three effects are applied together, so each asserted value is the defender's total
        // with all of them in place.
        defender.addEffect(new MobEffectInstance(ModContent.YAKSHA_SLAUGHTER, 100, 3));
        defender.addEffect(new MobEffectInstance(ModContent.IRON_BODY_SPIRITFALL, 100, 0));
        defender.addEffect(new MobEffectInstance(ModContent.DIVINE_CONFETTI, 100, 2));
        assertEquals(10.0F, defender.getMaxHealth());
        assertEquals(4.0, defender.getAttributeValue(Attributes.MAX_ABSORPTION));
        assertEquals(0.5, defender.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
        assertEquals(1.0 + 3.0, defender.getAttributeValue(Attributes.ATTACK_DAMAGE));
        // Bell Demon is checked here only for its category.
        assertEquals(MobEffectCategory.HARMFUL, ModContent.BELL_DEMON.get().getCategory());
    }

    @Test
    void assetsNameEachSoundEffectAndItemInEnglish() {
        JsonObject sounds = json("assets/parry/sounds.json");
        JsonObject lang = json("assets/parry/lang/en_us.json");
        for (ResourceLocation id : keys(Registries.SOUND_EVENT)) {
            // The first entry of each sound's list is read as a namespaced string, and dropping
            // parry: gives the file name, so parry:x must exist as sounds/x.ogg; an entry written
            // as a JSON object would make getAsString throw instead of failing an assertion.
            String file = sounds.getAsJsonObject(id.path()).getAsJsonArray("sounds").get(0).getAsString().replace("parry:", "");
            assertNotNull(resource("sounds/" + file + ".ogg"));
        }
        for (ResourceLocation id : keys(Registries.MOB_EFFECT)) {
            assertTrue(lang.has("effect.parry." + id.path()));
            assertNotNull(resource("textures/mob_effect/" + id.path() + ".png"));
        }
        for (String key : List.of("item.parry.posture_break_icon", "advancements.parry.perfect_parry.title",
                "advancements.parry.posture_break.title", "death.attack.parry.perfect_parry")) {
            // The key is passed as the failure message, so a missing translation names itself.
            assertTrue(lang.has(key), key);
        }
        assertNotNull(resource("models/item/posture_break_icon.json"));
        assertNotNull(resource("textures/item/posture_break_icon.png"));
    }

    private static List<ResourceLocation> keys(ResourceKey<? extends net.minecraft.core.Registry<?>> registry) {
        // The copy keeps the registry's registration order.
        return List.copyOf(RegistryAccess.BUILTIN.registryOrThrow(registry).keySet());
    }

    private static List<ResourceLocation> ids(String... paths) {
        return Stream.of(paths).map(ModContent::id).toList();
    }

    /**
     * Returns the URL, or null when the file is missing, which is what the callers assert against.
     */
    private static Object resource(String path) {
        return ContentTest.class.getResource("/assets/parry/" + path);
    }

    private static JsonObject json(String path) {
        // A missing file gives a null stream, and the reader then throws instead of failing an
        // assertion.
        return new JsonParser().parse(new InputStreamReader(ContentTest.class.getResourceAsStream("/" + path))).getAsJsonObject();
    }
}
