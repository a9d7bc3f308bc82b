// Stand-in for Forge 1.19.2's RegisterEvent: posted on the mod buses once for each registry.
package net.minecraftforge.registries;

import java.util.function.BiConsumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

/**
 * register takes no registry key, so nothing checks that the value belongs to this registry,
 * unlike Forge.
 */
public class RegisterEvent extends Event {
    private final ResourceLocation registryKey;
    private final BiConsumer<ResourceLocation, Object> registrar;

    public RegisterEvent(ResourceLocation registryKey, BiConsumer<ResourceLocation, Object> registrar) {
        this.registryKey = registryKey;
        this.registrar = registrar;
    }

    public ResourceLocation getRegistryKey() {
        return registryKey;
    }

    public void register(ResourceLocation name, Object value) {
        registrar.accept(name, value);
    }
}
