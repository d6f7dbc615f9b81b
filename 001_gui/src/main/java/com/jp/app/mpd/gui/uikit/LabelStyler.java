package com.jp.app.mpd.gui.uikit;

import java.awt.Font;

import javax.swing.JLabel;

/** Gives a message label the plain font of a message. */
public class LabelStyler
{
	public LabelStyler(JLabel label)
	{
		label.setFont(label.getFont().deriveFont(Font.PLAIN));
	}
}
