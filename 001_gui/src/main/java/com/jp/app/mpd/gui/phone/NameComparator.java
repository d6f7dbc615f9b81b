package com.jp.app.mpd.gui.phone;

import java.util.Comparator;

public class NameComparator implements Comparator
{
    public NameComparator()
    {
    }

    public int compare(Object o1, Object o2)
    {
        int n = 0;

        Contact c1 = (Contact)o1;
        Contact c2 = (Contact)o2;

        if (c1.getName() != null)
        {
            // With PhoneEntry.flag at zero this is the result; a named c1 against an unnamed c2
            // gives -1.
            n = c2.getName() == null ? -1 : c1.getName().compareTo(c2.getName());
            if (PhoneEntry.flag == 0)
                return n;
        }

        if (c2.getName() != null)
        {
            // When c1 has no name this gives 1, so the unnamed contact sorts last; two unnamed
            // contacts fall through to 0.
            n = c1.getName() == null ? 1 : c2.getName().compareTo(c1.getName());
            return n;
        }
        
        return n;
    }

    public static final Comparator INSTANCE = new NameComparator();
}
