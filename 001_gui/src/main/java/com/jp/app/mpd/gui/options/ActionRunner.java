/*
 * Runnable that, when run, selects the owning listener's selectedContact in that listener's
 * favorites component.
 */
package com.jp.app.mpd.gui.options;

class ActionRunner
	implements Runnable
{
	final SelectionListener owner;

	ActionRunner(SelectionListener aSelectionListener) {
		owner = aSelectionListener;
	}//ActionRunner

	public void run() {
		owner.favorites.select(owner.selectedContact);
	}//run

}//ActionRunner
