/*
 * Checks a map keyed by key and priority. Keys come out highest priority first, lookups may
 * require a priority, and null keys or puts without a priority are refused.
 */
package dev.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class PriorityHashMapTest {

    @Test public void byKeyAndPriority() {
        PriorityHashMap map = new PriorityHashMap();
        map.put("a", "A", 1);
        map.put("b", "B", 5);
        map.put("c", "C", 3);
        List<Object> keys = new ArrayList<Object>();
        // Priorities 5, 3 and 1 give the order b, c, a.
        for (Iterator it = map.getKeyIterator(); it.hasNext();)
            keys.add(it.next());
        assertEquals(Arrays.asList("b", "c", "a"), keys);
        assertEquals("A", map.get("a"));
        assertEquals("A", map.get("a", 1));
        // "a" was put with priority 1, so asking for priority 2 finds nothing.
        assertNull(map.get("a", 2));
        assertNull(map.get("z"));
        assertEquals("B", map.findValue("b"));
        assertNull(map.findValue("z"));
        assertEquals("C", map.remove("c"));
        assertNull(map.get("c"));
        assertNull(map.remove("z"));
        map.clear();
        assertNull(map.get("a"));
    }

    @Test public void keysOfOnePriority() {
        PriorityHashMap map = new PriorityHashMap();
        // These four strings share one hashCode, since "Aa" and "BB" hash alike, so each must
        // still be told apart by equals within one priority.
        for (String key : new String[] {"AaAa", "BBBB", "AaBB", "BBAa"})
            map.put(key, key.toUpperCase(), 1);
        for (String key : new String[] {"AaAa", "BBBB", "AaBB", "BBAa"})
            assertEquals(key.toUpperCase(), map.get(key));
    }

    @Test public void refusesNullAndPlainKeys() {
        PriorityHashMap map = new PriorityHashMap();
        try {
            map.put(null, "v", 1);
            fail();
        }
        catch (IllegalArgumentException e) {
        }
        try {
            map.put("plain", "v");
            fail();
        }
        catch (IllegalArgumentException e) {
        }
    }
}
