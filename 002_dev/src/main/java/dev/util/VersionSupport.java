package dev.util;

/**
 * Usage counter shared by the library (CipherHelper counts the ciphers it creates while
 * {@link StringUtils#countingEnabled} is set).
 */
public class VersionSupport {
    public static int counter;
}
