package dev.kit.hud;

import javax.swing.AbstractButton;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicRadioButtonUI;

/**
* UI delegate shared by the HUD radio buttons: the basic one, with the HUD text color.
*/
public class HUDRadioButtonUI
	extends BasicRadioButtonUI
{

	protected void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		if(b.getForeground() instanceof UIResource) {
			b.setForeground(new ColorUIResource(HUDColors.LABEL_FOREGROUND));
		}
	}
}
