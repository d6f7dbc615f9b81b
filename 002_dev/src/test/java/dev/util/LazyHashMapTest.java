/*
 * Checks a map whose lazy values are built on first get, from a class or a method call, and how it
 * handles failed builds, null values and null keys.
 */
package dev.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class LazyHashMapTest {

    @Test public void lazyValues() {
        LazyHashMap map = new LazyHashMap();
        map.putLazyValue("sb", StringBuilder.class);
        map.put("n", new LazyHashMap.ProxyLazyValue(Integer.class, "valueOf", new Object[] {"7"}));
        map.put("s", new LazyHashMap.ProxyLazyValue(String.class, null, new Object[] {"x"}));
        Object sb = map.get("sb");
        assertTrue(sb instanceof StringBuilder);
        // The built value replaces the lazy one, so a second get returns the same object.
        assertSame(sb, map.get("sb"));
        assertTrue(map.containsValue(sb));
        assertEquals(7, map.get("n"));
        assertEquals("x", map.get("s"));
    }

    @Test public void failuresAndNulls() {
        LazyHashMap map = new LazyHashMap();
        // An interface can't be instantiated, so get returns null and the key is dropped.
        map.putLazyValue("r", Runnable.class);
        assertNull(map.get("r"));
        assertFalse(map.containsKey("r"));
        map.put("k", "v");
        // Putting null removes the key.
        map.put("k", null);
        assertFalse(map.containsKey("k"));
        try {
            map.put(null, "v");
            fail();
        }
        catch (IllegalArgumentException e) {
        }
        try {
            new LazyHashMap.ProxyLazyValue(null);
            fail();
        }
        catch (IllegalArgumentException e) {
        }
    }
}
