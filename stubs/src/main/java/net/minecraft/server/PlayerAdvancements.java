// Host stand-in.
package net.minecraft.server;

import java.util.*;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;

public class PlayerAdvancements {
    public final Set<ResourceLocation> done = new LinkedHashSet<>();

    public boolean award(AdvancementHolder advancement, String criterion) {
        // One known criterion completes the advancement in this stub, while the game waits until
        // all of its requirements are met.
        return advancement.criteria().contains(criterion) && done.add(advancement.id());
    }
}
