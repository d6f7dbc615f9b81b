/*
 * Routes link activations from the wrapped component. One fixed target address goes to the About
 * view's internal handler; every other address goes to the inherited LinkHandler behaviour. The
 * target is decoded once, when the class loads, and then compared as text against each activated
 * URL.
 */
package com.jp.app.mpd.gui.options;

import com.jp.app.mpd.gui.uikit.LinkHandler;

import java.net.URL;

import javax.swing.JComponent;

class AboutHyperlinkPane
	extends LinkHandler
{
	final OptionsView_About aboutView;

	AboutHyperlinkPane(OptionsView_About anAboutView, JComponent component) {
		super(component);
		aboutView = anAboutView;
	}//AboutHyperlinkPane

	private final static String targetUrl = decode("".toCharArray());

	@Override
	protected void onLinkActivated(URL targetAddress) {
		// The match is on the URL's full string form, so the address must equal the decoded
		// constant character for character.
		if (targetUrl.equals(targetAddress.toString())) {
			aboutView.handleInternalLink();
			// While OptionsView.fallThrough is false, handling ends here. Otherwise the inherited
			// handler also runs for the same address.
			if (!OptionsView.fallThrough) return;
		}//if
		super.onLinkActivated(targetAddress);
	}//onLinkActivated

	/** Reverses the repeating XOR mask of a string constant. */
	private static String decode(char[] chars) {
		// Rewrites the array in place, cycling through five keys by i % 5, so the key pattern
		// repeats every five characters.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 56;
					break;
				case 1:
					key = 6;
					break;
				case 2:
					key = 99;
					break;
				case 3:
					key = 75;
					break;
				default:
					key = 87;
					break;
			}//switch
			chars[i] ^= key;
		}//for
		return new String(chars).intern();
	}//decode

}//AboutHyperlinkPane
