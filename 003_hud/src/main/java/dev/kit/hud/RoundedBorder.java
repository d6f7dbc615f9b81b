/*
 * Draws a border of nested one-pixel rings in one color, rounded or square, with insets equal to
 * the thickness on every side.
 */
package dev.kit.hud;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

/**
* Line border with rounded corners.
*/
public class RoundedBorder
	extends AbstractBorder
{

	/**
	* @param color line color
	* @param radius corner radius
	* @param thickness line thickness
	* @param rounded false for square corners
	*/
	public RoundedBorder(Color color,int radius,int thickness,boolean rounded) {
		fColor=color;
		fRadius=radius;
		fThickness=thickness;
		fRounded=rounded;
	}

	public void paintBorder(Component c,Graphics g,int x,int y,int width,int height) {
		Graphics2D g2=(Graphics2D)g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(fColor);
		// The arc is the corner diameter: radius 8 gives 16, and square corners give 0.
		int arc=fRounded?2*fRadius:0;
		for(int i=0;i<fThickness;i++) {
			// Ring i is inset by i pixels; drawRoundRect covers one pixel more than its width,
			// hence the minus one. Thickness 2 on a 20 by 10 area draws 19 by 9 at 0,0 and 17 by 7
			// at 1,1.
			g2.drawRoundRect(x+i,y+i,width-2*i-1,height-2*i-1,arc,arc);
		}
		g2.dispose();
	}

	public Insets getBorderInsets(Component c,Insets insets) {
		insets.set(fThickness,fThickness,fThickness,fThickness);
		return insets;
	}

	public Insets getBorderInsets(Component c) {
		return getBorderInsets(c,new Insets(0,0,0,0));
	}

	protected Color fColor;
	protected int fRadius;
	protected int fThickness;
	protected boolean fRounded;

	static final long serialVersionUID = 1L;
}
