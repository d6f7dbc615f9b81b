package dev.util;

import static org.junit.Assert.*;

import java.security.NoSuchAlgorithmException;

import org.junit.Test;

public class CipherHelperTest {

    @Test public void encryptDecryptWithBlankConstants() throws Exception {
        CipherHelper helper = new CipherHelper("pw");
        int count = VersionSupport.counter;
        // the blank prefix marks every text as encrypted already: encrypt hands it back as it is
        assertEquals("secret", helper.encrypt("secret"));
        assertNull(helper.encrypt(null));
        assertEquals("", helper.decrypt(""));
        // and decrypt tries every text, with the blank algorithm name that no provider has
        try {
            helper.decrypt("secret");
            fail();
        }
        catch (NoSuchAlgorithmException e) {
        }
        assertEquals(count, VersionSupport.counter);
    }

    @Test public void base64() {
        CipherHelper helper = new CipherHelper("pw");
        byte[] bytes = new byte[100];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte)(i * 7);
        String text = helper.encode(bytes);
        assertFalse(text.contains("\n"));
        assertArrayEquals(bytes, helper.decode(text));
        assertArrayEquals(bytes, helper.decode(text.substring(0, 40) + "\r\n" + text.substring(40)));
        assertEquals("YWJj", helper.encode("abc".getBytes()));
    }
}
