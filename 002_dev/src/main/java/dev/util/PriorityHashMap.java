/*
 * Keeps values in a TreeMap ordered by CompareByPriority, under PriorityKey wrappers that carry
 * the raw key and its priority. A side HashMap remembers the priority last given to each raw key.
 * That lets get and remove, called with only the raw key, rebuild the wrapper the tree was sorted
 * by. Iteration over the tree therefore runs from highest to lowest priority.
 */
package dev.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

public class PriorityHashMap extends TreeMap{
    // stored XOR-masked, decoded on class load
    private static final String[] MESSAGES = { decode(""), decode("") };

    /**
     * Maps each raw key to the Integer priority from the last three-argument put; clear empties it
     * together with the tree.
     */
    private HashMap priorities;

    public PriorityHashMap() {
        super(new CompareByPriority());
        priorities = new HashMap();
    }

    public Object put(Object key, Object value, int priority) {
        checkNotNull(key);
        // Recorded so that get(key) and remove(key) can later rebuild this same wrapper.
        priorities.put(key, new Integer(priority));
        return put(new PriorityKey(this, key, priority), value);
    }

    public Object put(Object key, Object value) {
        checkNotNull(key);
        if (!(key instanceof PriorityKey))
            System.out.println(MESSAGES[1]+key.getClass().getName());
        return super.put(key, value);
    }

    public Object get(Object key, int priority) {
        checkNotNull(key);
        return super.get(new PriorityKey(this, key, priority));
    }

    public Object get(Object key) {
        checkNotNull(key);
        if (key instanceof PriorityKey)
            return super.get(key);
        // A raw key never put with a priority has no entry here, so it yields null without
        // touching the tree.
        Integer priorityInt = (Integer)priorities.get(key);
        if (priorityInt == null)
            return null;
        return super.get(new PriorityKey(this, key, priorityInt));
    }

    public Object remove(Object key) {
        checkNotNull(key);
        Integer priorityInt = (Integer)priorities.get(key);
        if (priorityInt == null)
            return null;
        return super.remove(new PriorityKey(this, key, priorityInt));
    }

    public void clear() {
        priorities.clear();
        super.clear();
    }

    public Iterator getKeyIterator() {
        return new KeyValuesIterator(super.keySet().iterator());
    }

    public Object findValue(Object key) {
        Object ret = null;
        boolean match = false;
        checkNotNull(key);
        Iterator iter = getKeyIterator();
        // Once a key equal to the argument is seen, every later step retries get(key) until it
        // returns non-null. The result is null when no key matches or the lookup finds nothing.
        while (iter.hasNext()) {
            if (iter.next().equals(key))
                match = true;
            if (match) {
                ret = get(key);
                if (ret != null)
                    break;
            }
        }
        return ret;
    }

    private static void checkNotNull(Object key) {
        if (key == null) {
            throw new IllegalArgumentException(MESSAGES[0]);
        }
    }

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0: mask = 70; break;
                case 1: mask = 4; break;
                case 2: mask = 113; break;
                case 3: mask = 45; break;
                default: mask = 9; break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
