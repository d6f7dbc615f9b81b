package com.jp.app.mpd.gui.phone;

import java.text.MessageFormat;

public class PhoneField implements Cloneable
{
    protected String name;
    protected String value;
    protected ContactFieldType type;
    /**
     * Defaults to false, so fields built by either constructor are not quick-dial until
     * setQuickDial(true) is called.
     */
    protected boolean quickDial = false;

    private static final String pattern;
    protected static  MessageFormat format;

    public PhoneField()
    {
    }

    public PhoneField(String name, String value, ContactFieldType type)
    {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public Object clone()
    {
        try
        {
            // Object.clone copies the fields shallowly, so the copy shares the same name, value
            // and type references. Any exception is swallowed and null is returned.
            return super.clone();
        }
        catch (Exception ex)
        {
        }

        return null;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public ContactFieldType getType()
    {
        return type;
    }

    public void setType(ContactFieldType type)
    {
        this.type = type;
    }

    public String toString()
    {
        // The value fills argument {0} of the pattern and the name fills argument {1}. A null name
        // returns the value itself, which may also be null.
        return (name!=null) ? format.format(new Object[]{value, name}) : value;
    }

    public void setQuickDial(boolean quickDial)
    {
        this.quickDial = quickDial;
    }

    public boolean isQuickDial()
    {
        return quickDial;
    }

    // XOR-decodes an obfuscated string constant
    private static String decrypt(String s)
    {
        char[] chars = s.toCharArray();
        // Keys cycle by index modulo 5; index 1, for example, uses 52. The output is interned.
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 52;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        // The pattern must be decoded before the format is built, because the MessageFormat
        // constructor parses it at once.
        pattern = decrypt("");
        format = new MessageFormat(pattern);
    }
}
