package com.jp.app.mpd.gui.options;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Listens to the favorites' contacts table: keeps the contact selected and has an ActionRunner hand it on. */
class SelectionListener
	implements ListSelectionListener
{
	final OptionsView_Favorites favorites;
	Object selectedContact;

	SelectionListener(OptionsView_Favorites aFavorites) {
		favorites = aFavorites;
	}//SelectionListener

	public void valueChanged(ListSelectionEvent e) {
		int row = favorites.tblContacts.getSelectedRow();
		selectedContact = row != -1 ? favorites.fContactsModel.getRows().get(row) : null;
		SwingUtilities.invokeLater(new ActionRunner(this));
	}//valueChanged

}//SelectionListener
