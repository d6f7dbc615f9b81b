/*
 * Pairs a ContactDraft with a flag saying whether it is selected, unselected by default.
 */
package com.jp.app.mpd.gui.phone;

public class ContactSelection {
	ContactDraft item;

	boolean selected = false;

	public ContactSelection() {
	}

	public ContactSelection(ContactDraft pItem, boolean pSelected) {
		item = pItem;
		selected = pSelected;
	}
}
