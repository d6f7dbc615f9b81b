/*
 * A phone entry for one field of a contact, keeping the contact's name and its slot as id. save
 * and load extend the parent's indexed properties with "name" and "id".
 */
package com.jp.app.mpd.gui.phone;

import dev.util.IndexedPropertiesSupport;

/**A phone entry for one field of a contact: the contact's name and the field's number.
 */
public class ContactDraft extends PhoneEntry {
    protected String name;

    protected int id = -1;

    public ContactDraft() {
    }

    public ContactDraft( String name, String phone ) {
        super( phone );
        this.name = name;
    }

    public ContactDraft( Contact contact, PhoneField field ) {
        this( contact.getName(), field.getValue() );
        // The id is the contact's slot, so it is -1 when the contact has none.
        id = contact.getSlot();
    }

    public String getName() {
        return name;
    }

    public String getContactName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public void save( IndexedPropertiesSupport props ) {
        super.save( props );
        putProperty( props, "name", name );
        putProperty( props, "id", String.valueOf( id ) );
    }

    public void load( IndexedPropertiesSupport props ) {
        super.load( props );
        name = props.getProperty( "name" );
        // A missing "id" falls back to -1; a non-numeric value throws NumberFormatException.
        id = Integer.parseInt( props.getProperty( "id", "-1" ) );
    }
}
