package com.jp.app.mpd.gui.phone;

import dev.gui.LimitedDocument;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

class SanitizingDocument extends LimitedDocument
{
    final PhonePopup popup;

    SanitizingDocument(PhonePopup popup, int maxLength, boolean truncate)
        throws BadLocationException
    {
        super(maxLength, truncate);
        this.popup = popup;
    }

    public void insertString(int offset, String str, AttributeSet attr)
        throws BadLocationException
    {
        // A null string skips the filter and reaches the superclass as it is.
        if (str != null)
            str = str.replaceAll(pattern, "");
        // Filtering comes first, so the superclass only ever receives the stripped text, even when
        // stripping leaves nothing.
        super.insertString(offset, str, attr);
    }

    /**
     * Used with String.replaceAll, so it is treated as a regular expression rather than literal
     * text. It is decoded once in the static initializer.
     */
    private static final String pattern;

    // XOR-decodes an obfuscated string constant
    private static String decrypt(String s)
    {
        // Each character is XORed with a key chosen by its index modulo 5, and the result is
        // interned.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 5;
                    break;
                default:
                    key = 70;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static 
    {
        pattern = decrypt("");
    }
}
