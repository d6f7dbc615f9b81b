/*
 * Input verifier that keeps focus on a component for as long as the owning popup's fRetainFocus
 * flag is set.
 */
package com.jp.app.mpd.gui.phone;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

class FocusRetainVerifier extends InputVerifier {
	final PhonePopup popup;

	FocusRetainVerifier( PhonePopup popup ) {
		this.popup = popup;
	}

	public boolean verify( JComponent input ) {
		return !popup.fRetainFocus;
	}
}
