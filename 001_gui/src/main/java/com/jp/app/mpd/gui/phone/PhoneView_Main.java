/*
 * Lays out the PhoneDisplay above a Send button. Both Enter in the phone field and the button call
 * send. send normalizes the entered number and passes it to PhoneService with the current
 * account's session. It then adds the number to the recent list, saves that list to recent.txt and
 * asks the view to confirm. setActive focuses the field later, or closes the popup when the panel
 * goes inactive.
 */
package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.PhoneFormat;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.service.PhoneService;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**The phone field and the button that sends the entered number to the phone.
 */
public class PhoneView_Main extends JPanel implements ActionListener {

	final PhoneView view;
	PhoneDisplay edtPhoneDisplay = new PhoneDisplay();
	JButton btnSend = new JButton( "Send" );

	public PhoneView_Main( PhoneView view ) {
		super( new GridBagLayout() );
		this.view = view;
		setOpaque( false );
		edtPhoneDisplay.cbxPhone.edtPhone.addActionListener( this );
		btnSend.addActionListener( this );
		add( edtPhoneDisplay, new GridBagConstraints( 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH,
			GridBagConstraints.HORIZONTAL, new Insets( 8, 8, 4, 8 ), 0, 0 ) );
		add( btnSend, new GridBagConstraints( 0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHEAST,
			GridBagConstraints.NONE, new Insets( 4, 8, 8, 8 ), 0, 0 ) );
	}

	public void setActive( boolean active ) {
		if( active ) {
			// Deferred onto the event queue so the focus request runs after the current event is
			// handled.
			SwingUtilities.invokeLater( new FocusPhoneDisplayTask( this ) );
		}
		else {
			edtPhoneDisplay.cbxPhone.hidePopup();
		}
	}

	public void actionPerformed( ActionEvent e ) {
		send();
	}

	/**Sends the entered number to the phone and makes it the newest recent number.
	 */
	public void send() {
		String number = PhoneFormat.normalize( edtPhoneDisplay.cbxPhone.getPhoneText() );
		// A number that normalizes to nothing is dropped without a warning.
		if( number.length() == 0 ) return;
		MPDApplication app = MPDApplication.getApp();
		try {
			// With no current account a null session is passed.
			PhoneService.send( app.getCurrentAccount() != null ? app.getCurrentAccount().getSession() : null, number );
			// The number is recorded only after sending succeeded. If saving fails, the warning
			// shows and no confirmation follows, although the in-memory list already holds the
			// number.
			app.getRecentPhoneNumbers().addPhoneNumber( number );
			app.getRecentPhoneNumbers().save( new File( MPDApplication.getDataDir(), "recent.txt" ) );
		}
		catch( IOException ex ) {
			MPDApplication.showWarning( this, ex.getMessage() );
			return;
		}
		// The confirmation appears only until the user turns off "confirmSent".
		view.confirm( "confirmSent", "The number was sent to your phone." );
	}
}
