/*
 * Pairs an address book folder with a selection flag that starts as true. A newly wrapped folder
 * therefore counts as selected until setSelected(false) is called.
 */
package com.jp.app.mpd.gui.options;

import com.jp.app.mpd.gui.phone.AddressBookFolder;

public class FolderSelection
{
	protected boolean selected = true;
	protected AddressBookFolder folder;


	public FolderSelection(
			AddressBookFolder folder)
	{
		this.folder = folder;
	}//FolderSelection


	public AddressBookFolder getFolder() {
		return this.folder;
	}//getFolder

	public boolean isSelected() {
		return this.selected;
	}//isSelected

	public void setSelected(boolean flag) {
		this.selected = flag;
	}//setSelected


}//FolderSelection
