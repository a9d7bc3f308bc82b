// Stand-in for Forge 1.19.2's IEventBus: hands each posted event to the listeners of its type.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    /** Registers the @SubscribeEvent methods: static ones of a class, instance ones of an object. */
    void register(Object target);

    void post(Event event);
}
