package com.jp.app.mpd.gui.phone;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**Closes the popup when the phone field loses the focus to anything but the popup's list.
 */
class PhoneFocusListener extends FocusAdapter {
	final PhonePopup popup;

	PhoneFocusListener( PhonePopup popup ) {
		this.popup = popup;
	}

	public void focusLost( FocusEvent e ) {
		if( e.getOppositeComponent() != popup.lstPhone ) {
			popup.hidePopup();
		}
	}
}
