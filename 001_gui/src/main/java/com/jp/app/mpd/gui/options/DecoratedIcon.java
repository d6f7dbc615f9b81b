/*
 * Wraps another icon and reports its size. While the view's fHasNewVersion flag is set, it also
 * paints the view's fDecoration over the icon's top-right corner.
 */
package com.jp.app.mpd.gui.options;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class DecoratedIcon
	implements Icon
{
	final OptionsView view;
	protected Icon icon;

	protected DecoratedIcon(final OptionsView osv, Icon zIcon) {
		view = osv;
		icon = zIcon;
	}//DecoratedIcon

	public void paintIcon(Component c, Graphics g, int x, int y) {
		icon.paintIcon(c, g, x, y);
		if (view.fHasNewVersion) {
			// Right-aligns the decoration. For example, a 32-px icon with a 12-px decoration
			// paints it at x + 20.
			view.fDecoration.paintIcon(c, g,
				x + getIconWidth() - view.fDecoration.getIconWidth(),
				y);
		}//if
	}//paintIcon

	public int getIconWidth() {
		return icon.getIconWidth();
	}//getIconWidth

	public int getIconHeight() {
		return icon.getIconHeight();
	}//getIconHeight

}//DecoratedIcon
