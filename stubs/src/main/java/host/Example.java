// Host stand-in: the README's example, playing the host.
package host;

import com.solvobex.parry.*;
import com.solvobex.parry.client.DivineConfettiParticles;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.item.*;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class Example {
    private static final ServerLevel LEVEL = new ServerLevel(new MinecraftServer(), 42L);
    private static final Minecraft CLIENT = Minecraft.getInstance();
    private static final ItemStack SHIELD = new ItemStack(new ShieldItem(new Item.Properties()));

    public static void main(String[] args) throws ReflectiveOperationException {
        ModLoader.load(ParryMod.class, DivineConfettiParticles.class);
        for (var registry : List.of(Registries.SOUND_EVENT, Registries.MOB_EFFECT, Registries.ITEM)) {
            System.out.println(registry.location().path() + ": " + RegistryAccess.BUILTIN.registryOrThrow(registry).keySet());
        }
        PayloadRegistrar.TO_CLIENT.forEach((type, r) -> System.out.println("payload " + type.id() + " to the client, version " + r.version()));
        CLIENT.level = new ClientLevel(7L);
        CLIENT.player = new LocalPlayer(CLIENT.level);
        CLIENT.level.addFreshEntity(CLIENT.player);
        ServerPlayer defender = new ServerPlayer(LEVEL);
        PathfinderMob zombie = new PathfinderMob(LEVEL);
        ServerPlayer rival = new ServerPlayer(LEVEL);
        List.of(defender, zombie, rival).forEach(LEVEL::addFreshEntity);
        zombie.setPos(0.0, 0.0, 1.5);

        System.out.println("\n-- a zombie hits a shield raised 6 ticks before (raised again on cooldown: lowered), then 2 ticks before");
        hit(defender, 6, zombie);
        defender.startUsingItem(SHIELD);
        tick(2);
        hit(defender, 2, zombie);
        System.out.println("\n-- a player hits a shield raised 3 ticks before, which swings again 11 ticks on, on server and client");
        hit(defender, 3, rival);
        PathfinderMob dummy = new PathfinderMob(CLIENT.level);
        tick(11);
        rival.attack(defender);
        CLIENT.player.attack(dummy);
        System.out.println("defender " + defender.getHealth() + " hp, client-side target " + dummy.getHealth() + " hp");

        System.out.println("\n-- with Yaksha Slaughter II, Divine Confetti, Bell Demon, Iron Body Spiritfall, parries until a brute's posture breaks");
        defender.addEffect(new MobEffectInstance(ModContent.YAKSHA_SLAUGHTER, 6000, 1));
        defender.addEffect(new MobEffectInstance(ModContent.DIVINE_CONFETTI, 6000, 0));
        defender.addEffect(new MobEffectInstance(ModContent.BELL_DEMON, 6000, 0));
        defender.addEffect(new MobEffectInstance(ModContent.IRON_BODY_SPIRITFALL, 6000, 0));
        System.out.println("max absorption " + defender.getAttributeValue(Attributes.MAX_ABSORPTION) + ", knockback resistance " + defender.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
        PathfinderMob brute = new PathfinderMob(LEVEL);
        LEVEL.addFreshEntity(brute);
        brute.baseValues.put(Attributes.MAX_HEALTH, 60.0);
        brute.setHealth(60.0F);
        while (!TrueStaggerManager.isTrueStaggered(brute)) { hit(defender, 1, brute); }
        brute.setTarget(defender);
        brute.goals.add(new MeleeAttackGoal(brute, 1.0));
        tick(19);
        System.out.println("the brute's own hit lands: " + brute.doHurtTarget(defender) + "; after 19 ticks, defender " + defender.getHealth() + " hp");

        System.out.println("\n-- the local player with Divine Confetti, 20 client ticks");
        CLIENT.player.addEffect(new MobEffectInstance(ModContent.DIVINE_CONFETTI, 6000, 0));
        tick(20);
        System.out.println("sparks by the main hand: " + CLIENT.level.particles.size());
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            LEVEL.tick();
            CLIENT.tick();
        }
    }

    private static void hit(ServerPlayer defender, int useTicks, LivingEntity attacker) {
        tick(20);
        defender.startUsingItem(SHIELD);
        tick(useTicks);
        if (attacker instanceof Mob mob) {
            mob.doHurtTarget(defender);
        } else {
            ((ServerPlayer) attacker).attack(defender);
        }
        System.out.printf("defender %.1f/%.1f hp, shield cooldown %s; attacker %.2f/%.1f hp, locked %s, truly staggered %s%n",
                defender.getHealth(), defender.getMaxHealth(), defender.getCooldowns().remaining.values(), attacker.getHealth(),
                attacker.getMaxHealth(), AttackLockManager.isLocked(attacker), TrueStaggerManager.isTrueStaggered(attacker));
        System.out.println("sounds " + LEVEL.sounds.stream().map(s -> s.location().toString()).toList() + ", particles "
                + LEVEL.particles + ", advancements " + defender.getAdvancements().done);
        LEVEL.sounds.clear();
        LEVEL.particles.clear();
    }
}
