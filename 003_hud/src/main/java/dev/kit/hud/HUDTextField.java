package dev.kit.hud;

import dev.gui.JTextFieldEx;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
* HUD JTextField with transparent, rounded rendering.
*/
public class HUDTextField
	extends JTextFieldEx
{

	/**
	* Installs the HUD UI delegate, colors and rounded border.
	*/
	public void updateUI() {
		setUI(new HUDTextFieldUI());
		setForeground(HUDColors.FIELD_FOREGROUND);
		setBackground(HUDColors.FIELD_BACKGROUND);
		setSelectedTextColor(HUDColors.SELECTED_TEXT);
		setSelectionColor(HUDColors.SELECTION_BACKGROUND);
		setCaretColor(Color.YELLOW);
		setBorder(new CompoundBorder(new HUDBorder(HUDColors.FIELD_BORDER,3),
			new EmptyBorder(1,2,1,2)));
	}

	// This method is overridden to enforce transparency
	public boolean isOpaque() {
		return false;
	}

	// This method is overridden to paint rounded background
	protected void paintComponent(Graphics g) {
		paintRoundedBackground(g);
		super.paintComponent(g);
	}

	protected void paintRoundedBackground(Graphics g) {
		Graphics2D g2 = (Graphics2D)g;

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
			RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_RENDERING,
			RenderingHints.VALUE_RENDER_QUALITY);

		// same as UI delegates, paint background to avoid ugly background around the rounded borders
		g2.setColor(getBackground());
		g2.fillRoundRect(0,0,getWidth()-1,getHeight()-1,6,6);
	}

	static final long serialVersionUID = 4826242916869964810L;
}
