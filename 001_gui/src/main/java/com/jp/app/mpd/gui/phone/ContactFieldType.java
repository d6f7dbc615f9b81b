package com.jp.app.mpd.gui.phone;

/**The kind of a contact's field.
 */
public enum ContactFieldType
{
    Phone, Email, Skype
}
