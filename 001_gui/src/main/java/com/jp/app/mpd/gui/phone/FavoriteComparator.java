package com.jp.app.mpd.gui.phone;

import java.util.Comparator;

public class FavoriteComparator implements Comparator
{
    public FavoriteComparator()
    {
    }

    public int compare(Object o1, Object o2)
    {
        int n = 0;

        ContactDraft c1 = (ContactDraft)o1;
        ContactDraft c2 = (ContactDraft)o2;

        if (c1.getName() != null && c2.getName() != null)
        {
            n = c1.getName().compareTo(c2.getName());
            if (PhoneEntry.flag == 0)
                return n;
        }

        // Reached when either name is null or PhoneEntry.flag is nonzero; a null phone on c1
        // throws NullPointerException here.
        n = c1.getPhone().compareTo(c2.getPhone());
        return n;
    }

    public static final Comparator INSTANCE = new FavoriteComparator();
}
