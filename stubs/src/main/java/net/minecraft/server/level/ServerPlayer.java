// Host stand-in.
package net.minecraft.server.level;

import net.minecraft.server.*;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(ServerLevel level) { super(level); }

    public MinecraftServer getServer() { return ((ServerLevel) level()).getServer(); }

    public PlayerAdvancements getAdvancements() { return advancements; }
}
