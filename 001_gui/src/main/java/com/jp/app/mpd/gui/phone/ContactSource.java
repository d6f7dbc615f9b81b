package com.jp.app.mpd.gui.phone;

import java.awt.Component;
import java.util.List;

/** A place contacts are imported from: either its contacts at once, or those of the folders the user chooses. */
public interface ContactSource {
	void init() throws Exception;

	void release();

	List<AddressBookFolder> getFolders();

	List<Contact> getContacts();

	List<Contact> getContacts(AddressBookFolder folder) throws Exception;

	/** @return the chosen folders, or null when cancelled. */
	List<AddressBookFolder> chooseFolders(Component parent, List<AddressBookFolder> folders);
}
