package dev.kit.hud;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
* Replacement for Swing GlassPane component with optimized behaviour for HUD framework.
*/
public class HUDGlassPane
	extends TransparentPane
	implements AWTEventListener
{

	/**
	* Construct glass pane.
	*/
	public HUDGlassPane() {
		super(new GridBagLayout());
		enableEvents(AWTEvent.MOUSE_EVENT_MASK|AWTEvent.MOUSE_MOTION_EVENT_MASK|AWTEvent.MOUSE_WHEEL_EVENT_MASK);
		setBackground(new Color(0,0,0,128));
		setFilled(true);
		setVisible(false); // visibility is dependent of modal component
	}

	/** @inheritDoc */
	public void setVisible(boolean visible) {
		if(isVisible()!=visible) {
			super.setVisible(visible);
			if(isVisible()) {
				requestFocusInWindow();
			}
		}
	}

	/**
	* The glass pane is defined as focus cycle root to avoid focus escape.
	*/
	public boolean isFocusCycleRoot() {
		return true;
	}

	/** @inheritDoc */
	public void addNotify() {
		super.addNotify();
		Toolkit.getDefaultToolkit().addAWTEventListener(this,AWTEvent.KEY_EVENT_MASK);
	}

	/** @inheritDoc */
	public void removeNotify() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(this);
		super.removeNotify();
	}

	/**
	* {@inheritDoc}
	*/
	public void eventDispatched(AWTEvent event) {
		// consume key events of components outside the glass pane
		if(isShowing()) {
			if(SwingUtilities.getAncestorOfClass(HUDGlassPane.class,(Component)event.getSource())==null) {
				((KeyEvent)event).consume();
			}
		}
	}

//*********************************************************************************//
//***************** API OF GLASSPANE WITH CONTENT AND FOCUS ***********************//
//*********************************************************************************//

	/**
	* Return modal component, if any.
	* @see #showModal
	*/
	public Component getModalComponent() {
		return fModalComponent;
	}

	/**
	* Show component in the glass pane with default constraints.
	*
	* @param comp components to be displayed
	*
	* @see #getModalComponent
	* @see #hideModal
	*/
	public synchronized void showModal(Component comp) {
		showModal(comp,new GridBagConstraints(0,0,1,1,1.0,0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,new Insets(0,20,0,20),0,0));
	}

	/**
	* Show component in the glass pane with given constraints.
	*
	* @param comp components to be displayed
	* @param constraints constraints
	*
	* @see #getModalComponent
	* @see #hideModal
	* @see #showModal(java.awt.Component)
	*/
	public synchronized void showModal(Component comp,Object constraints) {
		if(fModalComponent!=null) {
			throw new IllegalStateException(strings[3]);
		}
		fModalComponent=comp;
		fLastDefaultButton=(JButton)getRootPane().getClientProperty(strings[2]);
		getRootPane().setDefaultButton(null);
		fLastFocusOwner=KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
		if(constraints!=null) {
			add(fModalComponent,constraints);
			// added again without constraints when HUDColors.addModalAgain is set
			if(HUDColors.addModalAgain!=0) {
				add(fModalComponent);
			}
		}
		else {
			add(fModalComponent);
		}
		setVisible(true);
		fModalComponent.requestFocus();
	}

	/**
	* Hide previously displayed modal component.
	*
	* @see #getModalComponent
	* @see #showModal
	*/
	public synchronized void hideModal() {
		if(fModalComponent==null) {
			throw new IllegalStateException(strings[0]);
		}
		remove(fModalComponent);
		setVisible(false); // setVisible overridden (focus callback)
		if(fLastFocusOwner!=null) {
			fLastFocusOwner.requestFocus();
		}
		getRootPane().setDefaultButton(fLastDefaultButton);
		fModalComponent=null;
		fLastDefaultButton=null;
		fLastFocusOwner=null;
	}

	// button which is restored once modal is finished
	protected JButton fLastDefaultButton;
	// last one to restore focus owner in modal mode
	protected Component fLastFocusOwner;
	// modal component displayed into glasspane
	protected Component fModalComponent;

	static final long serialVersionUID = 1832436142681107893L;
	private static final String[] strings;

	static {
		String[] s = new String[4];
		s[0] = decode("");
		s[1] = decode("");
		s[2] = decode("");
		s[3] = decode("");
		strings = s;
	}

	// each character is XORed with a rotating five-value key
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 65;
					break;
				case 1:
					key = 58;
					break;
				case 2:
					key = 62;
					break;
				case 3:
					key = 116;
					break;
				default:
					key = 111;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
