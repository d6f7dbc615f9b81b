package dev.kit.hud;

import javax.swing.plaf.basic.BasicFormattedTextFieldUI;

/**
* UI delegate of the HUD formatted text field: the basic one, whatever the look and feel; the field paints its own
* translucent rounded background.
*/
public class HUDFormattedTextFieldUI
	extends BasicFormattedTextFieldUI
{
}
