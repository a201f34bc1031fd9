// Host stand-in.
package net.minecraft.server;

import com.google.gson.JsonObject;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    public AdvancementHolder get(ResourceLocation id) {
        JsonObject json = Registry.readData("advancement", id);
        return json == null ? null : new AdvancementHolder(id, json.getAsJsonObject("criteria").entrySet().stream().map(e -> e.getKey()).toList());
    }
}
