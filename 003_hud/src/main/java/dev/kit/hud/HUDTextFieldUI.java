package dev.kit.hud;

import javax.swing.plaf.basic.BasicTextFieldUI;

/**
* UI delegate of the HUD plain text field: the basic one, whatever the look and feel; the field paints its own
* translucent rounded background.
*/
public class HUDTextFieldUI
	extends BasicTextFieldUI
{
}
