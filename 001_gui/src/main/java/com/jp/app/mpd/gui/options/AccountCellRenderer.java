/*
 * Picks the icon of each entry in the account combo: the add entry, a signed-in account, or one
 * signed out. The label text and colours come from DefaultListCellRenderer.
 */
package com.jp.app.mpd.gui.options;

import com.jp.app.mpd.gui.Account;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/** Shows an account of the account combo with its icon: the add entry, signed in, or not. */
class AccountCellRenderer extends DefaultListCellRenderer {

    final OptionsView_Main view;

    AccountCellRenderer(OptionsView_Main.AccountPane zPane, OptionsView_Main zView) {
        view = zView;
    }//AccountCellRenderer

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        // The superclass sets the text (the account's toString, its login name) and the selection
        // colours; only the icon is set here.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        Account account = (Account)value;
        // Identity comparison against the shared add-entry sentinel, so an account with equal
        // fields never counts as the add entry.
        if (account == OptionsView_Main.addAccountEntry) {
            setIcon(view.icoAccountAdd);
        } else if (account != null && account.getSession() != null) {
            setIcon(view.icoAccountLoggedIn);
        } else {
            // A null value, such as an empty combo's selection, falls through to the plain account
            // icon.
            setIcon(view.icoAccount);
        }//if
        return this;
    }//getListCellRendererComponent

    static final long serialVersionUID = 1L;

}//AccountCellRenderer
