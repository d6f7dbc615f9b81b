package dev;

/**
 * Tests of bit masks such as event modifiers.
 */
public class BitFlags {

    /**
     * @return true if all the bits of the mask are set in the flags
     */
    public static boolean isSet(int flags, int mask) {
        return (flags & mask) == mask;
    }
}
