package dev.kit.hud;

import java.awt.Color;

/**
* HUD colors.
*/
public class HUDColors
{

	// border of the text fields
	public static final Color FIELD_BORDER=new Color(160,160,160);
	// text of the text fields
	public static final Color FIELD_FOREGROUND=Color.WHITE;
	// translucent background of the text fields
	public static final Color FIELD_BACKGROUND=new Color(255,255,255,40);
	// selected text
	public static final Color SELECTED_TEXT=Color.WHITE;
	// selection background
	public static final Color SELECTION_BACKGROUND=new Color(80,120,180);
	// text of the labels
	public static final Color LABEL_FOREGROUND=Color.WHITE;
	// when not 0, HUDGlassPane adds its modal component again without constraints
	public static int addModalAgain;
}
