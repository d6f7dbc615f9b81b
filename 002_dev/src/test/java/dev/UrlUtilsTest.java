package dev;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UrlUtilsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void checkResource() throws Exception {
        File f = tmp.newFile("a.txt");
        assertEquals(UrlUtils.STATUS_OK, UrlUtils.checkResource(f.getPath()));
        assertEquals(UrlUtils.STATUS_OK, UrlUtils.checkResource(f.toURI().toString()));
        assertEquals(UrlUtils.STATUS_NOT_FOUND, UrlUtils.checkResource(new File(tmp.getRoot(), "b.txt").getPath()));
        assertEquals(UrlUtils.STATUS_NOT_FOUND, UrlUtils.checkResource(new File(tmp.getRoot(), "b.txt").toURI().toString()));
        // a malformed URL is no URL: it is looked up as a local file name
        assertFalse(UrlUtils.isUrl("nourl:x"));
        assertEquals(UrlUtils.STATUS_NOT_FOUND, UrlUtils.checkResource("nourl:x"));
        assertEquals("text/plain", ContentTypeLookup.forUrl(f.toURI().toURL()).getContentType());
        assertNull(ContentTypeLookup.forUrl(new URL("file:/x/a.unknownext")));
    }

    @Test public void urlParts() throws Exception {
        assertTrue(UrlUtils.isUrl("http://h/a"));
        assertFalse(UrlUtils.isUrl(" "));
        assertFalse(UrlUtils.isUrl(null));
        assertEquals("a b c%", UrlUtils.urlDecode("a%20b+c%25"));
        // the bytes of a character escaped as UTF-8 make one character
        assertEquals("caf\u00e9 \u20ac", UrlUtils.urlDecode("caf%C3%A9+%E2%82%AC"));
        URL url = new URL("http://h/a/b/c?x=1&y=2");
        // blank path and pair separators: the whole path is one segment, the whole query one pair keyed ""
        assertArrayEquals(new String[] {"/a/b/c"}, UrlUtils.getPathSegments(url));
        assertEquals(Collections.singletonMap("", "=1&y=2"), UrlUtils.getQueryParams(url));
        assertTrue(UrlUtils.getQueryParams(new URL("http://h/a")).isEmpty());
    }

    @Test public void namesWithBlankRules() {
        // the blank separators and messages: every entry gets the (blank) error message
        assertEquals("", UrlUtils.validateEntry("ab"));
        assertEquals("", UrlUtils.validateEntry("a.b,c.d"));
        try {
            UrlUtils.isKnownName("ab");
            fail();
        }
        catch (IllegalArgumentException e) {
            assertEquals("ab", e.getMessage());
        }
    }

}
