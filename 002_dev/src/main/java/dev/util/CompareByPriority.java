/*
 * Orders PriorityKey objects so that higher priorities sort first and keys of equal priority get a
 * fixed order. Any other argument type makes compare throw IllegalArgumentException.
 */
package dev.util;

import java.util.Comparator;

public class CompareByPriority implements Comparator{
    // stored XOR-masked, decoded on class load
    private static final String[] MESSAGES = { decode(""), decode("") };

    protected CompareByPriority() {
    }

    public int compare(Object o1, Object o2) {
        int compareVal;
        if (o1 instanceof PriorityKey && o2 instanceof PriorityKey) {
            // Priority decides first: for priorities 5 and 3, the first test fails, the objects
            // differ and 5 > 3, so the result is -1. Equal objects give 0. Equal priorities fall
            // back to the smaller hashCode, then to the string form of getKey().
            compareVal = ((PriorityKey)o1).getPriority() < ((PriorityKey)o2).getPriority() ? 1 :
                      (o1.equals(o2)?0:((PriorityKey)o1).getPriority() > ((PriorityKey)o2).getPriority() || o1.hashCode() < o2.hashCode() || o1.hashCode() == o2.hashCode() && String.valueOf(((PriorityKey)o1).getKey()).compareTo(String.valueOf(((PriorityKey)o2).getKey())) < 0 ? -1 : 1);
        }
        else
            throw new IllegalArgumentException(MESSAGES[0]+o1.getClass().getName()+
                                               MESSAGES[1]+o2.getClass().getName());
        return compareVal;
    }

    public boolean equals(Object obj) {
        return false;
    }

    /**
     * Each char is XORed with a mask chosen by its position modulo 5, so the masks repeat every
     * five chars.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0: mask = 110; break;
                case 1: mask = 60; break;
                case 2: mask = 41; break;
                case 3: mask = 4; break;
                default: mask = 83; break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
