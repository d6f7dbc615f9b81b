package dev.kit.hud;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
* Lets the user drag the (undecorated) window of a component by that component.
*/
public class WindowPopupEnabler
	extends MouseAdapter
{

	public WindowPopupEnabler(JComponent comp) {
		comp.addMouseListener(this);
		comp.addMouseMotionListener(this);
	}

	public void mousePressed(MouseEvent e) {
		fPressed=e.getLocationOnScreen();
	}

	public void mouseDragged(MouseEvent e) {
		Window window=SwingUtilities.getWindowAncestor(e.getComponent());
		if(window!=null && fPressed!=null) {
			Point p=e.getLocationOnScreen();
			window.setLocation(window.getX()+p.x-fPressed.x,window.getY()+p.y-fPressed.y);
			fPressed=p;
		}
	}

	// last mouse location on screen while dragging
	protected Point fPressed;
}
