package dev.kit.hud;

import javax.swing.plaf.basic.BasicLabelUI;

/**
* UI delegate shared by the HUD labels: the basic one, whatever the look and feel.
*/
public class HUDLabelUI
	extends BasicLabelUI
{
}
