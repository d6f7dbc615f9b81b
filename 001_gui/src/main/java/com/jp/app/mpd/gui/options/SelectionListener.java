package com.jp.app.mpd.gui.options;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Listens to the favorites' contacts table: keeps the contact selected and has an ActionRunner hand it on. */
class SelectionListener
	implements ListSelectionListener
{
	final OptionsView_Favorites target;
	Object value;

	SelectionListener(OptionsView_Favorites aTarget) {
		target = aTarget;
	}//SelectionListener

	public void valueChanged(ListSelectionEvent e) {
		int row = target.tblContacts.getSelectedRow();
		value = row != -1 ? target.fContactsModel.getRows().get(row) : null;
		SwingUtilities.invokeLater(new ActionRunner(this));
	}//valueChanged

}//SelectionListener
