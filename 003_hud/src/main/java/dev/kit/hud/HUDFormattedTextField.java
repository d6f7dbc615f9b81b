package dev.kit.hud;

import dev.gui.JFormattedTextFieldEx;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.text.Format;

import javax.swing.JFormattedTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
* JFormattedTextField with HUD style.
*/
public class HUDFormattedTextField
	extends JFormattedTextFieldEx
{

	/**
	* Construct formatted textfield with content.
	*/
	public HUDFormattedTextField() {
		super();
	}

	/**
	* Construct formatted textfield with content.
	*/
	public HUDFormattedTextField(String text) {
		super(text);
	}

	/**
	* Construct formatted textfield with content.
	*/
	public HUDFormattedTextField(String format, char placeholder) {
		super(format,placeholder);
	}

	/**
	* Construct formatted textfield with content.
	*/
	public HUDFormattedTextField(Object text) {
		super(text);
	}

	/**
	* Construct formatted textfield with content.
	*/
	public HUDFormattedTextField(Format format) {
		super(format);
	}

	/**
	* Construct formatted textfield with content.
	*/
	public HUDFormattedTextField(JFormattedTextField.AbstractFormatter formatter) {
		super(formatter);
	}

	/**
	* Construct formatted textfield with content.
	*/
	public HUDFormattedTextField(JFormattedTextField.AbstractFormatterFactory factory) {
		super(factory);
	}

	/**
	* Construct formatted textfield with content.
	*/
	public HUDFormattedTextField(JFormattedTextField.AbstractFormatterFactory factory,Object text) {
		super(factory,text);
	}

	/**
	* Installs the HUD UI delegate, colors and rounded border.
	*/
	public void updateUI() {
		setUI(new HUDFormattedTextFieldUI());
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

	static final long serialVersionUID = 3134513194675052281L;
}
