package com.jp.app.mpd.gui.uikit;

import java.awt.Color;

import javax.swing.UIManager;

/** Colours by name: a look-and-feel colour, else a colour written as a number ("#rrggbb"). */
public class UiUtils
{
	public static Color getColor(String name)
	{
		Color color = UIManager.getColor(name);
		return color != null ? color : parseColor(name);
	}

	/** The colour the text gives ("#rrggbb", "0xrrggbb" or decimal); null for none. */
	public static Color parseColor(String text)
	{
		return text != null && text.length() > 0 ? Color.decode(text) : null;
	}
}
