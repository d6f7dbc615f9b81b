/*
 * Builds a frame with a translucent rounded pane holding HUD labels, fields and a pair of grouped
 * radio buttons. It also puts a HUD glass pane on the frame that can show a label modally.
 */
package dev.kit.hud;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
* Example: a small frame with the HUD widgets; with the argument "modal", a label shown modally in the glass pane.
*/
public class HudExample
{

	public static void main(final String[] args) {
		SwingUtilities.invokeLater(() -> {
			JFrame frame=new JFrame("HUD kit");
			frame.getContentPane().setBackground(new Color(30,30,30));
			TransparentPane pane=new TransparentPane(new GridLayout(0,2,6,6));
			// Alpha 200 leaves the background translucent; the pane fills it only because
			// setFilled is on, as the pane is not opaque.
			pane.setBackground(new Color(70,70,70,200));
			pane.setFilled(true);
			pane.setRounded(true);
			pane.setCornerRadius(8);
			// The rounded line sits outside a 10-pixel padding, with radius 8 matching the pane's
			// corners.
			pane.setBorder(new CompoundBorder(new RoundedBorder(HUDColors.FIELD_BORDER,8,1,true),new EmptyBorder(10,10,10,10)));
			pane.add(new HUDLabel("Name"));
			pane.add(new HUDTextField());
			pane.add(new HUDLabel("Password"));
			pane.add(new HUDPasswordField());
			pane.add(new HUDLabel("Code (##-##)"));
			pane.add(new HUDFormattedTextField("##-##",'_'));
			HUDRadioButton one=new HUDRadioButton("One",true);
			HUDRadioButton two=new HUDRadioButton("Two");
			two.setFontIncrement(2);
			ButtonGroup group=new ButtonGroup();
			group.add(one);
			group.add(two);
			pane.add(one);
			pane.add(two);
			frame.add(pane);
			HUDGlassPane glass=new HUDGlassPane();
			frame.setGlassPane(glass);
			frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			frame.pack();
			frame.setVisible(true);
			// The modal label is shown only after the frame is visible, and only for the argument
			// modal.
			if(args.length>0 && args[0].equals("modal")) {
				glass.showModal(new HUDLabel("Modal label"));
			}
		});
	}
}
