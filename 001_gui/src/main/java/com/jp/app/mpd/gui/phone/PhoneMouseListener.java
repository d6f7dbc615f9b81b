package com.jp.app.mpd.gui.phone;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**A click on a popup entry keeps it in the field and closes the popup.
 */
class PhoneMouseListener extends MouseAdapter {
	final PhonePopup popup;

	PhoneMouseListener( PhonePopup popup ) {
		this.popup = popup;
	}

	public void mouseClicked( MouseEvent e ) {
		popup.fOriginalPhone = popup.getPhoneText();
		popup.actionPerformed( new ActionEvent( popup.lstPhone, ActionEvent.ACTION_PERFORMED, null ) );
	}
}
