/*
 * Keeps one bus for each window and passes values posted on it to the BusListeners registered for
 * any class the value is an instance of. Components get their window's bus from forComponent.
 * Registration and lookup of listeners are synchronized on the bus, but listeners are called after
 * that lock is released.
 */
package dev.util;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.SwingUtilities;

/**
 * Delivers added, changed and removed values to the listeners registered for their type. There is
 * one bus per window; its components find it with {@link #forComponent(Component)}.
 */
public class EventBus {
    /**
     * Weak keys let a window and its bus be reclaimed once nothing else refers to the window.
     */
    private static final Map<Window, EventBus> buses = new WeakHashMap<Window, EventBus>();

    /**
     * Insertion order of the types decides the order in which a value reaches each type's
     * listeners.
     */
    private final Map<Class, List<BusListener>> listeners = new LinkedHashMap<Class, List<BusListener>>();

    /**
     * @return the bus of the component's window, null while the component is in no window
     */
    public static synchronized EventBus forComponent(Component component) {
        // A component that is not yet placed in any window has no ancestor and gets no bus.
        Window window = component instanceof Window ? (Window)component : SwingUtilities.getWindowAncestor(component);
        if (window == null)
            return null;
        EventBus bus = buses.get(window);
        if (bus == null) {
            bus = new EventBus();
            buses.put(window, bus);
        }
        return bus;
    }

    public synchronized void register(Class type, BusListener listener) {
        List<BusListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<BusListener>();
            listeners.put(type, list);
        }
        // Registering the same listener twice for the same type has no effect, so it is called
        // only once for that type.
        if (!list.contains(listener))
            list.add(listener);
    }

    public synchronized void unregister(Class type, BusListener listener) {
        List<BusListener> list = listeners.get(type);
        // The type's entry is dropped only when this removal empties its list, so later fires skip
        // the type.
        if (list != null && list.remove(listener) && list.isEmpty())
            listeners.remove(type);
    }

    public void fireAdded(Object value) {
        fire(ADDED, value);
    }

    public void fireChanged(Object value) {
        fire(CHANGED, value);
    }

    public void fireRemoved(Object value) {
        fire(REMOVED, value);
    }

    private static final int ADDED = 0;
    private static final int CHANGED = 1;
    private static final int REMOVED = 2;

    // hands the value to the listeners of each registered type it is an instance of
    private void fire(int kind, Object value) {
        // Pairs of type and listener are collected under the lock and called outside it, so a
        // listener can register or unregister while a value is being delivered.
        List<Object[]> targets = new ArrayList<Object[]>();
        synchronized (this) {
            for (Iterator<Map.Entry<Class, List<BusListener>>> it = listeners.entrySet().iterator(); it.hasNext();) {
                Map.Entry<Class, List<BusListener>> entry = it.next();
                // One value can match several types: an Integer reaches the listeners of Integer,
                // Number and Object, each call carrying its own type. A null value matches no type
                // and reaches no one.
                if (entry.getKey().isInstance(value))
                    for (BusListener listener : entry.getValue())
                        targets.add(new Object[] {entry.getKey(), listener});
            }
        }
        for (Object[] target : targets) {
            BusListener listener = (BusListener)target[1];
            if (kind == ADDED)
                listener.onAdded(target[0], value);
            else if (kind == CHANGED)
                listener.onChanged(target[0], value);
            else
                listener.onRemoved(target[0], value);
        }
    }
}
