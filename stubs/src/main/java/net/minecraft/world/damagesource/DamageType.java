// Host stand-in.
package net.minecraft.world.damagesource;

import com.google.gson.JsonObject;

import java.util.function.Function;

public record DamageType(String msgId) {
    public static final Function<JsonObject, DamageType> DIRECT_CODEC =
            json -> new DamageType(json.get("message_id").getAsString());
}
