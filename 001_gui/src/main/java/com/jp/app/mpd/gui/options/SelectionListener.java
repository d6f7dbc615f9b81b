package com.jp.app.mpd.gui.options;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

/** Hands the item selected to its target, later on the event thread (through ActionRunner). */
class SelectionListener
	implements ItemListener
{
	interface Target {
		void select(Object value);
	}//Target

	final Target target;
	Object value;

	SelectionListener(Target aTarget) {
		target = aTarget;
	}//SelectionListener

	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			value = e.getItem();
			SwingUtilities.invokeLater(new ActionRunner(this));
		}//if
	}//itemStateChanged

}//SelectionListener
