/*
 * Sorts phone entries by timestamp, newest first; ORDER is a shared stateless instance.
 */
package com.jp.app.mpd.gui.phone;

import java.util.Comparator;

/**Orders phone entries newest first.
 */
public class ContactComparator implements Comparator<PhoneEntry>
{
    public int compare(PhoneEntry o1, PhoneEntry o2)
    {
        // The arguments are swapped to get descending order.
        return Long.compare(o2.getTimestamp(), o1.getTimestamp());
    }

    public static final Comparator<PhoneEntry> ORDER = new ContactComparator();
}
