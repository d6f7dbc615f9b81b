package dev.util;

/**
 * Receives the values posted on an {@link EventBus} for the types it is registered for.
 */
public interface BusListener {

    void onAdded(Object type, Object object);

    void onRemoved(Object type, Object object);

    void onChanged(Object type, Object object);
}
