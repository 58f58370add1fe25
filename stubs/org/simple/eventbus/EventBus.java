// Stand-in for AndroidEventBus (not served on Maven Central): delivers posted events to the registered @Subscriber methods on the main thread.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscribers.containsKey(subscriber)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        for (Class<?> type = subscriber.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscriber.class) && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        final Map<Object, List<Method>> targets;
        synchronized (this) {
            targets = new IdentityHashMap<>(subscribers);
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (final Map.Entry<Object, List<Method>> target : targets.entrySet()) {
            for (final Method method : target.getValue()) {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    // Every match is queued to the main thread, even when post runs on it already.
                    // AndroidEventBus also reads a tag and a thread mode (such as POST or ASYNC)
                    // from @Subscriber, and this stub's annotation carries neither.
                    mainHandler.post(() -> deliver(target.getKey(), method, event));
                }
            }
        }
    }

    private void deliver(Object subscriber, Method method, Object event) {
        synchronized (this) {
            if (!subscribers.containsKey(subscriber)) {
                return;
            }
        }
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
