package com.prirara.gre;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** A view for a presenter: it records each call with its arguments, and waits for one with the main looper turning. */
public class Calls implements InvocationHandler {
    public final List<String> names = new CopyOnWriteArrayList<>();
    private final Map<String, Object[]> args = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <V> V view(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] a) {
        if (method.getDeclaringClass() == Object.class) {
            return method.getName().equals("equals") ? proxy == a[0] : method.getName().equals("hashCode") ? 0 : "view";
        }
        args.put(method.getName(), a == null ? new Object[0] : a);
        names.add(method.getName());
        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
    }

    /** The arguments of the first call of that name, once it has come. */
    public Object[] await(String name) {
        long end = System.currentTimeMillis() + 15000;
        while (!args.containsKey(name)) {
            if (System.currentTimeMillis() > end) {
                fail("no call of " + name + "; calls: " + names);
            }
            idle(20);
        }
        return args.get(name);
    }

    /** Turns the main looper for a while, so that work handed to it from other threads runs. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
