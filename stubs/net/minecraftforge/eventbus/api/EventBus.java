// Stand-in for Forge's event bus (the game is not available here): static @SubscribeEvent methods called by event type and priority.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private final List<Method> handlers = new ArrayList<>();

    public void register(Class<?> type) {
        for (Method m : type.getDeclaredMethods()) {
            // Methods with the wrong parameters are skipped here without error, unlike Forge,
            // which throws when a @SubscribeEvent method does not take exactly one Event.
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers())
                    && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                m.setAccessible(true);
                handlers.add(m);
            }
        }
        handlers.sort(Comparator.comparing(m -> m.getAnnotation(SubscribeEvent.class).priority()));
    }

    // Returns whether a cancelable event ended cancelled
    public boolean post(Event event) {
        for (Method m : List.copyOf(handlers)) {
            if (!m.getParameterTypes()[0].isInstance(event)) continue;
            if (event.isCanceled() && !m.getAnnotation(SubscribeEvent.class).receiveCanceled()) continue;
            try {
                m.invoke(null, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException r) throw r;
                if (e.getCause() instanceof Error err) throw err;
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
