/*
 * Flat button kept out of focus and keyboard traversal, with its one-pixel margin set again after
 * every look-and-feel update.
 */
package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.uikit.UIButton;

import java.awt.Insets;

class NoFocusButton extends UIButton {
	public NoFocusButton() {
		setFlat( true );
		setFocusable( false );
	}

	public boolean isFocusTraversable() {
		return false;
	}

	public void updateUI() {
		super.updateUI();
		setMargin( new Insets( 1, 1, 1, 1 ) );
	}
}
