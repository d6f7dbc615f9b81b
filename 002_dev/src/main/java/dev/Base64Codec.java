package dev;

import java.util.Base64;

/**
 * Base64 encoding of binary data as text (RFC 4648, without line breaks).
 */
public class Base64Codec {

    public static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * Decodes a Base64 text; line breaks in it are ignored.
     */
    public static byte[] decode(String text) {
        return Base64.getMimeDecoder().decode(text);
    }
}
