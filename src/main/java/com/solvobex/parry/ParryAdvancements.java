/*
 * Grants the mod's perfect-parry and posture-break advancements by awarding a single named
 * criterion to a server player. Anything else is skipped without error: an entity that is not a
 * server player, a player with no server, or an id for which the server has no advancement loaded.
 */
package com.solvobex.parry;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public final class ParryAdvancements {
    /**
     * Awarding completes an advancement only if its definition has a criterion with exactly this
     * name.
     */
    private static final String TRIGGERED = "triggered";
    private static final ResourceLocation PERFECT_PARRY =
            ModContent.id("perfect_parry");
    private static final ResourceLocation POSTURE_BREAK =
            ModContent.id("posture_break");

    private ParryAdvancements() {
    }

    public static void awardPerfectParry(LivingEntity entity) {
        award(entity, PERFECT_PARRY);
    }

    public static void awardPostureBreak(LivingEntity entity) {
        award(entity, POSTURE_BREAK);
    }

    private static void award(LivingEntity entity, ResourceLocation advancementId) {
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }

        MinecraftServer server = player.getServer();
        if (server == null) {
            return;
        }

        AdvancementHolder advancement = server.getAdvancements().get(advancementId);
        if (advancement != null) {
            player.getAdvancements().award(advancement, TRIGGERED);
        }
    }
}
