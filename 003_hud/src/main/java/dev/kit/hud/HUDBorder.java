package dev.kit.hud;

import java.awt.Color;

/**
* Rounded one-pixel line border of the HUD widgets.
*/
public class HUDBorder
	extends RoundedBorder
{

	public HUDBorder(Color color,int radius) {
		super(color,radius,1,true);
	}

	static final long serialVersionUID = 1L;
}
