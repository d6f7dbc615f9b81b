package dev.kit.hud;

import dev.gui.JLabelEx;

import javax.swing.Icon;

/**
* HUDKit label.
*/
public class HUDLabel
	extends JLabelEx
{

	/**
	* Constructor.
	*/
	public HUDLabel() {
		super();
	}

	/**
	* Constructor.
	*/
	public HUDLabel(Icon icon) {
		super(icon);
	}

	/**
	* Constructor.
	*/
	public HUDLabel(Icon icon,int hAlign) {
		super(icon,hAlign);
	}

	/**
	* Constructor.
	*/
	public HUDLabel(String txt) {
		super(txt);
	}

	/**
	* Constructor.
	*/
	public HUDLabel(String txt,int hAlign) {
		super(txt,hAlign);
	}

	/**
	* Constructor.
	*/
	public HUDLabel(String txt,Icon icon,int hAlign) {
		super(txt,icon,hAlign);
	}

	// This method is overridden to enforce transparency
	public boolean isOpaque() {
		return false;
	}

	/**
	* Set label UI delegate.
	*/
	public void updateUI() {
		// install UI
		setUI(ui);
		// set foreground
		setForeground(HUDColors.LABEL_FOREGROUND);
	}

	// shared UI
	static final HUDLabelUI ui=new HUDLabelUI();
	static final long serialVersionUID = -3929350473968279965L;
}
