// Stand-in for Forge.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <E> void addListener(Class<E> type, Consumer<E> listener);
    void register(Object target);
    void post(Object event);
}
