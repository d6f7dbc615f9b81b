/*
 * A phone-book entry as a plain bean with a name, its fields, a slot and where it was imported
 * from. getFieldsAsString is marked @JsonIgnore, so it is not written or read as a JSON property.
 */
package com.jp.app.mpd.gui.phone;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

/**A phone-book entry: a name with its phone, e-mail and Skype fields.
 */
public class Contact
{
    protected String name;
    protected List<PhoneField> fields = new ArrayList<>();
    /**
     * -1 means no slot; ContactDraft copies this value as its id.
     */
    protected int slot = -1;
    protected ContactSourceType source;

    public Contact()
    {
    }

    public Contact(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public List<PhoneField> getFields()
    {
        return fields;
    }

    public void setFields(List<PhoneField> fields)
    {
        // Stores the given list itself, not a copy, so later changes to that list change this
        // contact.
        this.fields = fields;
    }

    public int getSlot()
    {
        return slot;
    }

    public void setSlot(int slot)
    {
        this.slot = slot;
    }

    public ContactSourceType getSource()
    {
        return source;
    }

    public void setSource(ContactSourceType source)
    {
        this.source = source;
    }

    @JsonIgnore
    public String getFieldsAsString()
    {
        // Joins each field's toString with ", ", e.g. two fields give "a, b"; no fields give "".
        StringBuilder sb = new StringBuilder();
        for (PhoneField field : fields)
        {
            if (sb.length() > 0)
                sb.append(", ");
            sb.append(field);
        }
        return sb.toString();
    }
}
