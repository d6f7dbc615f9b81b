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
	public HUDLabel(Icon i) {
		super(i);
	}

	/**
	* Constructor.
	*/
	public HUDLabel(Icon i,int hAlign) {
		super(i,hAlign);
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
	public HUDLabel(String txt,Icon i,int hAlign) {
		super(txt,i,hAlign);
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
		setForeground(h.j);
	}

	// shared UI
	static final hb ui=new hb();
	static final long serialVersionUID = -3929350473968279965L;
}
