/*
 * Entry point: registers content and the network setup on the mod bus, then hooks the three parry
 * handlers onto the game event bus.
 */
package com.solvobex.parry;

import com.solvobex.parry.network.ParryNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod(ParryMod.MOD_ID)
public final class ParryMod {
    /**
     * Namespace for every id built by ModContent.id().
     */
    public static final String MOD_ID = "parry";

    public ParryMod(IEventBus modEventBus) {
        ModContent.register(modEventBus);
        modEventBus.addListener(ParryNetwork::register);
        NeoForge.EVENT_BUS.addListener(ParryEvents::onShieldBlock);
        NeoForge.EVENT_BUS.addListener(ParryEvents::onUseItemTick);
        NeoForge.EVENT_BUS.addListener(ParryEvents::onIncomingDamage);
    }
}
