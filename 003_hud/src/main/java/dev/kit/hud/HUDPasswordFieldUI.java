package dev.kit.hud;

import javax.swing.plaf.basic.BasicPasswordFieldUI;

/**
* UI delegate of the HUD password text field: the basic one, whatever the look and feel; the field paints its own
* translucent rounded background.
*/
public class HUDPasswordFieldUI
	extends BasicPasswordFieldUI
{
}
