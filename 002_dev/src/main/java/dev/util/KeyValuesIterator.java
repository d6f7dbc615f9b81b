package dev.util;

import java.util.Iterator;

/**
 * Iterates over the keys of {@link PriorityKey}s: the caller's keys, in the order of the given iterator.
 */
public class KeyValuesIterator implements Iterator {
    protected Iterator fKeys;

    public KeyValuesIterator(Iterator priorityKeys) {
        fKeys = priorityKeys;
    }

    public boolean hasNext() {
        return fKeys.hasNext();
    }

    public Object next() {
        return ((PriorityKey)fKeys.next()).getKey();
    }
}
