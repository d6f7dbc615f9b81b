package dev.util;

import static org.junit.Assert.*;

import java.util.Properties;

import org.junit.Test;

public class IndexedPropertiesSupportTest {

    @Test public void writeAndReadBack() {
        Properties props = new Properties();
        IndexedPropertiesSupport ips = new IndexedPropertiesSupport(props);
        ips.setIndexName("acct");
        ips.setIndex(1);
        ips.setProperty("name", "Ann");
        ips.setItemCount(2);
        assertEquals("Ann", ips.getProperty("name"));
        assertEquals("-", ips.getProperty("mail", "-"));
        assertEquals(2, ips.getItemCount());
        // blank separators and count suffix: "acct" + 1 + "name"; the count is stored under the index name
        assertEquals("Ann", props.getProperty("acct1name"));
        assertEquals("2", props.getProperty("acct"));
        ips.setIndexName("other");
        assertEquals(0, ips.getIndex());
        assertNull(ips.getProperty("name"));
        // the blank default count makes an unwritten count unreadable
        try {
            ips.getItemCount();
            fail();
        }
        catch (NumberFormatException e) {
        }
    }
}
