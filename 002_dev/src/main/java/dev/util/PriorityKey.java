package dev.util;

/**
 * A key of a {@link PriorityHashMap}: the caller's key with its priority.
 */
public class PriorityKey {
    /**
     * Both the key and the priority take part in equality, so the same key at two priorities gives
     * two different PriorityKeys.
     */
    protected Object fKey;
    protected int fPriority;

    public PriorityKey(PriorityHashMap map, Object key, int priority) {
        fKey = key;
        fPriority = priority;
    }

    public Object getKey() {
        return fKey;
    }

    public int getPriority() {
        return fPriority;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PriorityKey))
            return false;
        PriorityKey other = (PriorityKey)obj;
        return fPriority == other.fPriority && fKey.equals(other.fKey);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a key with hash 10 at priority 2 gives 10 * 31 + 2 = 312.
        return fKey.hashCode() * 31 + fPriority;
    }
}
