// Stand-in for AndroidEventBus (org.simple.eventbus), which no registry here serves: delivers tagged events.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A post reaches every registered method marked @Subscriber with the same tag and a fitting parameter. */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscribers.containsKey(subscriber)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        // The superclass walk stops at classes whose names begin with android. or java., but
        // unlike AndroidEventBus, which also stops at javax. classes, this stub goes on to scan
        // javax. superclasses for @Subscriber methods.
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android.")
                && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event, String tag) {
        List<Map.Entry<Object, List<Method>>> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> target : targets) {
            for (Method m : target.getValue()) {
                Subscriber s = m.getAnnotation(Subscriber.class);
                if (s.tag().equals(tag) && m.getParameterTypes()[0].isInstance(event)) {
                    deliver(target.getKey(), m, event, s.mode());
                }
            }
        }
    }

    private void deliver(final Object subscriber, final Method method, final Object event, ThreadMode mode) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                synchronized (EventBus.this) {
                    if (!subscribers.containsKey(subscriber)) {
                        return;
                    }
                }
                try {
                    method.invoke(subscriber, event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        };
        if (mode == ThreadMode.MAIN) {
            new Handler(Looper.getMainLooper()).post(call);
        } else if (mode == ThreadMode.ASYNC) {
            new Thread(call).start();
        } else {
            call.run();
        }
    }
}
