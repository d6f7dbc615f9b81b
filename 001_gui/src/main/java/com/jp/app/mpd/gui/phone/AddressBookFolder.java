package com.jp.app.mpd.gui.phone;

/** A folder of contacts offered by a contact source; folders order by name. */
public interface AddressBookFolder extends Comparable {
	String getName();
}
