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
		super.setFont(fComponentFontSupport!=null?fComponentFontSupport.a(f):f);
	}

	public int a() {
		return fComponentFontSupport.a();
	}

	public void a(int inc) {
		fComponentFontSupport.a(inc);
	}

	public int b() {
		return fComponentFontSupport.b();
	}

	public void b(int w) {
		fComponentFontSupport.b(w);
	}

	public float c() {
		return fComponentFontSupport.c();
	}

	public void a(float chg) {
		fComponentFontSupport.a(chg);
	}

	// shared UI delegate
	protected static final jb ui=new jb();
	// font support
	protected dev.gui.fb fComponentFontSupport=new dev.gui.fb(this);

	static final long serialVersionUID = -6092470476730974760L;
}
