package com.jp.app.mpd.gui.uikit;

import javax.swing.KeyStroke;

/**
 * A key stroke that opens the main window; saved as the key stroke's text, shown as DesktopIntegration formats it.
 */
public class Shortcut
{
	protected KeyStroke	fKeyStroke;

	public Shortcut(String keyStroke)
	{
		fKeyStroke = KeyStroke.getKeyStroke(keyStroke);
	}

	public String toString()
	{
		return DesktopIntegration.formatKeyStroke(fKeyStroke);
	}
}
