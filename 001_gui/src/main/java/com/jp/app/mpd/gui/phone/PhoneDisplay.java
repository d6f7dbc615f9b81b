/*
 * Combines the PhonePopup field, a button that toggles its popup, and a list of matching contacts
 * shown under them. Each insertion or removal in the field's document schedules a PhoneListLoader
 * on the event thread. setItems fills that list, or hides it when given null. The popup gets the
 * phone book and the recent numbers once, at construction.
 */
package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.MPDApplication;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**The phone field with its popup and its button, and under it the contacts that the entered number matches.
 */
public class PhoneDisplay extends JPanel implements DocumentListener, ActionListener {

	PhonePopup cbxPhone = new PhonePopup();
	NoFocusButton btnList = new NoFocusButton();
	JList lstMatches = new JList();

	public PhoneDisplay() {
		super( new BorderLayout() );
		setOpaque( false );
		MPDApplication app = MPDApplication.getApp();
		cbxPhone.setContacts( app.getPhoneBook() );
		cbxPhone.setRecentPhoneNumbers( app.getRecentPhoneNumbers() );
		// Listening to the document catches typed and programmatic edits alike.
		cbxPhone.edtPhone.getDocument().addDocumentListener( this );
		btnList.setText( "\u25be" );
		btnList.addActionListener( this );
		lstMatches.setCellRenderer( new ContactCellRenderer( null, false ) );
		lstMatches.setFocusable( false );
		// Stays hidden until setItems is given a non-null array.
		lstMatches.setVisible( false );
		add( cbxPhone, BorderLayout.CENTER );
		add( btnList, BorderLayout.EAST );
		add( lstMatches, BorderLayout.SOUTH );
	}

	/**Lists the contacts under the field; null hides the list.
	 */
	public void setItems( ContactDraft[] items ) {
		// null becomes an empty array so a hidden list keeps no stale matches; revalidate lets the
		// layout grow or shrink the SOUTH area.
		lstMatches.setListData( items != null ? items : new ContactDraft[0] );
		lstMatches.setVisible( items != null );
		revalidate();
	}

	public boolean requestFocusInWindow() {
		return cbxPhone.requestFocusInWindow();
	}

	public void actionPerformed( ActionEvent e ) {
		// Deferred so the toggle runs after the current click has been processed.
		SwingUtilities.invokeLater( new PopupToggleTask( this, true, true ) );
	}

	public void insertUpdate( DocumentEvent e ) {
		// Loading is deferred until the document change in progress has finished.
		SwingUtilities.invokeLater( new PhoneListLoader( this ) );
	}

	public void removeUpdate( DocumentEvent e ) {
		SwingUtilities.invokeLater( new PhoneListLoader( this ) );
	}

	/**
	 * Attribute changes leave the text alone, so the matches stay as they are.
	 */
	public void changedUpdate( DocumentEvent e ) {
	}
}
