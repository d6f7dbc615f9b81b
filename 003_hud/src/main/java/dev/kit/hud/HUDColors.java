package dev.kit.hud;

import java.awt.Color;

/**
* HUD colors.
*/
public class h
{

	// border of the text fields
	public static final Color d=new Color(160,160,160);
	// text of the text fields
	public static final Color e=Color.WHITE;
	// translucent background of the text fields
	public static final Color f=new Color(255,255,255,40);
	// selected text
	public static final Color g=Color.WHITE;
	// selection background
	public static final Color h=new Color(80,120,180);
	// text of the labels
	public static final Color j=Color.WHITE;
	// when not 0, HUDGlassPane adds its modal component again without constraints
	public static int s;
}
