/*
 * Wraps an Outlook folder as an address book folder, taking its name and full path straight from
 * that folder and sorting by name.
 */
package com.jp.app.mpd.gui.phone;

import com.moyosoft.connector.ms.outlook.folder.OutlookFolder;

class OutlookFolderItem implements AddressBookFolder {
	OutlookFolder folder;

	public OutlookFolderItem( OutlookFolder folder ) {
		this.folder = folder;
	}

	public OutlookFolder getFolder() {
		return folder;
	}

	public String getName() {
		return folder.getName();
	}

	public String getFullPath() {
		return folder.getFullFolderPath();
	}

	/**Orders folders by name.
	 */
	public int compareTo( Object o ) {
		// Throws ClassCastException if o is not an AddressBookFolder, and NullPointerException if
		// this folder's name is null.
		return getName().compareTo( ( ( AddressBookFolder ) o ).getName() );
	}
}
