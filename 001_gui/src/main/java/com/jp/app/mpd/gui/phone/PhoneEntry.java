/*
 * Holds a phone string and a time in milliseconds, and writes both to an IndexedPropertiesSupport
 * under two fixed keys or reads them back. save and load work as a pair: save writes a null phone
 * as empty text and the timestamp as a decimal string, and load parses that string back with
 * Long.parseLong. The static flag is read by other classes in the package to choose between
 * branches.
 */
package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.PhoneFormat;

import dev.util.IndexedPropertiesSupport;

/**Represents a phone number for dialing.
 */
public class PhoneEntry implements Comparable, Cloneable {
    protected String phone;

    /**
     * Starts at the construction time, and load overwrites it.
     */
    protected long timestamp = System.currentTimeMillis();

    public static final String phoneKey;
    public static final String timestampKey;

    static {
        phoneKey = decode( "" ).intern();

        timestampKey = decode( "" ).intern();
    }

    public PhoneEntry() {
    }

    public PhoneEntry( String phone ) {
        setPhone( phone );
    }

    public String getPhone() {
        return phone;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp( long timestamp ) {
        this.timestamp = timestamp;
    }

    public void setPhone( String phone ) {
        this.phone = phone;
    }

    public static String cleanPhone( String phone ) {
        // Static helper that returns a formatted copy and does not change any entry's stored
        // phone.
        return PhoneFormat.format( phone );
    }

    public String toString() {
        return getPhone();
    }

    public int hashCode() {
        return phone != null ? phone.hashCode() : 0;
    }

    public int compareTo( Object o ) {
        // Reverses natural order because the argument's phone is compared against this one:
        // sorting "1" and "9" puts "9" first. Throws NullPointerException if either phone is null.
        return ( ( PhoneEntry ) o ).getPhone().compareTo( getPhone() );
    }

    protected void putProperty( IndexedPropertiesSupport props, String key, String value ) {
        // Writes an empty string in place of null, so an entry without a phone is saved as empty
        // text.
        props.setProperty( key, value != null ? value : "" );
    }

    public void save( IndexedPropertiesSupport props ) {
        putProperty( props, phoneKey, getPhone() );
        putProperty( props, timestampKey, String.valueOf( getTimestamp() ) );
    }

    /**Reads the phone and timestamp from the given properties.
     */
    public void load( IndexedPropertiesSupport props ) {
        setPhone( props.getProperty( phoneKey ) );
        // If the stored timestamp is empty or not a number, Long.parseLong throws
        // NumberFormatException and the phone is already set.
        setTimestamp( Long.parseLong( props.getProperty( timestampKey, "" ) ) );
    }

    public Object clone() {
        try {
            // Shallow copy, so the clone shares the same phone String, which cannot change because
            // String is immutable.
            return super.clone();
        }
        catch( Exception e ) {
            // Because the class implements Cloneable, Object.clone does not throw here, and the
            // wrapper spares callers a checked exception.
            throw new RuntimeException( e );
        }
    }

    // Decodes the obfuscated string constants.
    private static String decode( String s ) {
        char[] chars = s.toCharArray();
        // XORs each character with a key chosen by its index modulo 5, and XOR undoes itself.
        for( int i = 0; i < chars.length; i++ ) {
            int key;
            switch( i % 5 ) {
                case 0: key = 77; break;
                case 1: key = 99; break;
                case 2: key = 55; break;
                case 3: key = 26; break;
                default: key = 112; break;
            }
            chars[ i ] ^= key;
        }
        return new String( chars );
    }

    /**
     * Static int that defaults to 0; PhoneMappingDialog and PopupKeyAction test it to decide
     * whether to stop after a branch.
     */
    public static int flag;

}
