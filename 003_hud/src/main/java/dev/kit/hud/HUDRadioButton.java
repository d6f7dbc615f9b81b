package dev.kit.hud;

import dev.gui.JRadioButtonEx;

import java.awt.Font;

import javax.swing.Action;
import javax.swing.Icon;

/**
* JRadioButton with HUD style.
*/
public class HUDRadioButton
	extends JRadioButtonEx
{

	/**
	* Constructor.
	*/
	public HUDRadioButton() {
		super();
	}

	/**
	* Constructor
	*/
	public HUDRadioButton(Icon icon) {
		this(null,icon,false);
	}

	/**
	* Constructor
	*/
	public HUDRadioButton(Icon icon,boolean selected) {
		this(null,icon,selected);
	}

	/**
	* Constructor
	*/
	public HUDRadioButton(String text) {
		this(text,null,false);
	}

	/**
	* Constructor
	*/
	public HUDRadioButton(Action action) {
		super(action);
	}

	/**
	* Constructor
	*/
	public HUDRadioButton(String text, boolean selected) {
		this(text,null,selected);
	}

	/**
	* Constructor
	*/
	public HUDRadioButton(String text, Icon icon) {
		this(text,icon,false);
	}

	/**
	* Constructor
	*/
	public HUDRadioButton(String text, Icon icon,boolean selected) {
		super(text,icon,selected);
	}

	// This method is overridden to enforce transparency
	public boolean isOpaque() {
		return false;
	}

	/**
	* Set shared UI delegate
	*/
	public void updateUI() {
		 setUI(ui);
	}

	public boolean isRolloverEnabled() {
		return true;
	}

	public void setFont(Font f) {
		// setFont can be called by the super constructor before the font support exists
		super.setFont(fComponentFontSupport!=null?fComponentFontSupport.adjustFont(f):f);
	}

	public int getFontIncrement() {
		return fComponentFontSupport.getFontIncrement();
	}

	public void setFontIncrement(int increment) {
		fComponentFontSupport.setFontIncrement(increment);
	}

	public int getFontStyle() {
		return fComponentFontSupport.getFontStyle();
	}

	public void setFontStyle(int style) {
		fComponentFontSupport.setFontStyle(style);
	}

	public float getFontScale() {
		return fComponentFontSupport.getFontScale();
	}

	public void setFontScale(float scale) {
		fComponentFontSupport.setFontScale(scale);
	}

	// shared UI delegate
	protected static final HUDRadioButtonUI ui=new HUDRadioButtonUI();
	// font support
	protected dev.gui.FontSupport fComponentFontSupport=new dev.gui.FontSupport(this);

	static final long serialVersionUID = -6092470476730974760L;
}
