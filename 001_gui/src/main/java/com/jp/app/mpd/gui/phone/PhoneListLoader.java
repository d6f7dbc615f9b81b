/*
 * Runnable that looks up phone book matches for the display's current phone text and hands them to
 * the display as a ContactDraft array, or as null when nothing matches.
 */
package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.MPDApplication;

import java.util.List;

class PhoneListLoader implements Runnable {
	final PhoneDisplay display;

	PhoneListLoader( PhoneDisplay display ) {
		this.display = display;
	}

	public void run() {
		List list = MPDApplication.getApp().getPhoneBook().findPhoneMatches(
		  display.cbxPhone.getPhoneText() );
		display.setItems( list.isEmpty() ? null :
		  ( ContactDraft[] ) list.toArray( new ContactDraft[list.size()] ) );
	}
}
