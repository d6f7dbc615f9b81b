package dev.kit.hud;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
* Non-opaque panel that can fill its background, with square or rounded corners.
*/
public class TransparentPane
	extends JPanel
{

	public TransparentPane() {
		super();
		setOpaque(false);
	}

	public TransparentPane(LayoutManager layout) {
		super(layout);
		setOpaque(false);
	}

	public void setCornerRadius(int radius) {
		fCornerRadius=radius;
		repaint();
	}

	public void setRounded(boolean rounded) {
		fRounded=rounded;
		repaint();
	}

	/**
	* Fill the background (which may be translucent) though the pane is not opaque.
	*/
	public void setFilled(boolean filled) {
		fFilled=filled;
		repaint();
	}

	protected void paintComponent(Graphics g) {
		if(fFilled) {
			Graphics2D g2=(Graphics2D)g.create();
			g2.setColor(getBackground());
			if(fRounded) {
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
				g2.fillRoundRect(0,0,getWidth(),getHeight(),2*fCornerRadius,2*fCornerRadius);
			}
			else {
				g2.fillRect(0,0,getWidth(),getHeight());
			}
			g2.dispose();
		}
		super.paintComponent(g);
	}

	protected int fCornerRadius;
	protected boolean fRounded;
	protected boolean fFilled;

	static final long serialVersionUID = 1L;
}
