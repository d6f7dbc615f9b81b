/*
 * Key action for the phone field. While the popup list is open, it passes the key on to the list's
 * own action for that stroke. Otherwise, Down or Ctrl+Down opens the popup. The PhoneEntry.flag
 * checks decide whether a handled branch returns at once.
 */
package com.jp.app.mpd.gui.phone;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

class PopupKeyAction extends AbstractAction {

	final PhonePopup popup;
	protected KeyStroke primaryKey;
	/**
	 * When set, this stroke is looked up in the list's bindings instead of primaryKey, so one key
	 * can drive a different list action.
	 */
	protected KeyStroke secondaryKey;

	public PopupKeyAction( PhonePopup popup, KeyStroke primaryKey, String actionCommand ) {
		this.popup = popup;
		this.primaryKey = primaryKey;
		// Stores the command under a key name that is built once when the class loads.
		putValue( actionKey, actionCommand );
	}

	private static final String actionKey = decode( "" ).intern();

	public PopupKeyAction( PhonePopup popup, KeyStroke primaryKey, String actionCommand, KeyStroke secondaryKey ) {
		this( popup, primaryKey, actionCommand );
		this.secondaryKey = secondaryKey;
	}

	public void actionPerformed( ActionEvent e ) {
		if( popup.isPopupVisible() ) {
			ActionListener action = popup.lstPhone.getActionForKeyStroke(
				secondaryKey != null ? secondaryKey : primaryKey );
			if( action != null ) {
				// The event is sent again with the list as its source so that the list's action
				// works on the list.
				action.actionPerformed( new ActionEvent( popup.lstPhone, e.getID(), e.getActionCommand(),
					e.getModifiers() ) );
			}
			if( PhoneEntry.flag == 0 ) return;
		}
		// Reached when the popup is closed, or when it is open and the flag is nonzero; Down opens
		// it with false as the second argument and Ctrl+Down with true.
		if( primaryKey.equals( PhonePopup.KEY_DOWN ) ) {
			popup.displayPopup( true, false );
			if( PhoneEntry.flag == 0 ) return;
		}
		if( primaryKey.equals( PhonePopup.KEY_CTRL_DOWN ) ) {
			popup.displayPopup( true, true );
		}
	}

	// Decodes the obfuscated string constants.
	private static String decode( String s ) {
		char[] chars = s.toCharArray();
		// Applies the same repeating five-key XOR, which undoes itself.
		for( int i = 0; i < chars.length; i++ ) {
			int key;
			switch( i % 5 ) {
				case 0: key = 89; break;
				case 1: key = 126; break;
				case 2: key = 64; break;
				case 3: key = 48; break;
				default: key = 113; break;
			}
			chars[ i ] ^= key;
		}
		return new String( chars );
	}

}
