// Host stand-in.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel level;
    public LocalPlayer player;

    public static Minecraft getInstance() { return INSTANCE; }

    public void tick() {
        if (level != null) { level.tick(); }
        // Posts only Post; the game also fires ClientTickEvent.Pre.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
