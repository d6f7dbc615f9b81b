package dev.util;

import static org.junit.Assert.*;

import java.util.Collections;

import org.junit.Test;

public class StringUtilsTest {

    @Test public void helpers() {
        assertEquals("ab", StringUtils.trim("abc", 2));
        assertNull(StringUtils.trim(null, 2));
        assertTrue(StringUtils.noValue(" "));
        assertTrue(StringUtils.hasValue("x"));
        assertTrue(StringUtils.equals(null, null));
        assertFalse(StringUtils.equals(null, "a"));
        assertTrue(StringUtils.equalsIgnoreEmpty("", null));
        assertTrue(StringUtils.equalsIgnoreCase("A", "a"));
        assertArrayEquals(new String[] {"a", "b", ""}, StringUtils.parseString("a, b,", ','));
        assertArrayEquals(new String[] {"a b"}, StringUtils.parseString("a b", ','));
        assertNull(StringUtils.parseString("", ','));
        assertEquals("a ", StringUtils.trimLeading(" \ta "));
        assertEquals(" a", StringUtils.trimTrailing(" a \n"));
        assertEquals("", StringUtils.trimTrailing("  "));
        assertEquals(2, StringUtils.indexOf("abcbc".toCharArray(), "cb"));
        assertEquals(-1, StringUtils.indexOf("abc".toCharArray(), "cd"));
        assertEquals(3, StringUtils.indexOf("abcbc".toCharArray(), "b", 2));
        assertEquals(0, StringUtils.indexOf(new char[0], ""));
        assertEquals("ab", StringUtils.removeNotSymbols("a\u0007b "));
    }

    @Test public void blankConstants() {
        // blank like-tokens: the key is used as a regular expression as it is
        assertTrue(StringUtils.like("abc", "a.c"));
        assertFalse(StringUtils.like("abc", "a%"));
        assertFalse(StringUtils.like(null, "a"));
        assertTrue(StringUtils.likeIgnoreCase("ABC", "a.c"));
        // blank macro markers: no macro is found
        assertEquals("x ${a}", StringUtils.expandMacro("x ${a}", Collections.singletonMap("a", "1")));
        assertArrayEquals(new String[] {"a"}, StringUtils.toMacro(new String[] {"a"}));
        // blank byte delimiter: single digits survive, others do not
        assertEquals("123", StringUtils.toString(new byte[] {1, 2, 3}));
        assertArrayEquals(new byte[] {1, 2, 3}, StringUtils.toBytes("123"));
        assertArrayEquals(new byte[] {1, 2}, StringUtils.toBytes(StringUtils.toString(new byte[] {12})));
        try {
            StringUtils.toBytes(StringUtils.toString(new byte[] {-1}));
            fail();
        }
        catch (NumberFormatException e) {
        }
        assertEquals("ab", StringUtils.toString(new Object[] {"a", null, "b"}));
        assertEquals("a20ac", StringUtils.toHex("a\u20ac"));
        assertEquals("<b>x</b>", StringUtils.cleanupHTML("<b>x</b>"));
    }
}
