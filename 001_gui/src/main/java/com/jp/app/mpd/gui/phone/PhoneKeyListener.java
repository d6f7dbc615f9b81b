/*
 * Handles Enter and Escape only while the popup is open, consuming them. This keeps Enter from
 * also firing the field's own action, which PhoneView_Main uses to send.
 */
package com.jp.app.mpd.gui.phone;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**Enter takes the chosen entry of the open popup, Escape closes it.
 */
class PhoneKeyListener extends KeyAdapter {
	final PhonePopup popup;

	PhoneKeyListener( PhonePopup popup ) {
		this.popup = popup;
	}

	public void keyPressed( KeyEvent e ) {
		if( !popup.isPopupVisible() ) return;
		if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
			// The current text is kept as fOriginalPhone before the chosen entry is applied.
			popup.fOriginalPhone = popup.getPhoneText();
			popup.actionPerformed( new ActionEvent( popup.edtPhone, ActionEvent.ACTION_PERFORMED, null ) );
			e.consume();
		}
		else if( e.getKeyCode() == KeyEvent.VK_ESCAPE ) {
			popup.hidePopup();
			e.consume();
		}
	}
}
