package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.GuiConstants;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.MPDView;

import java.awt.BorderLayout;
import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;

/**The phone view: enter or pick a number and send it to the phone.
 */
public class PhoneView extends MPDView {

	PhoneView_Main pnlMain = new PhoneView_Main( this );

	public PhoneView() {
		super( "Phone" );
		setLayout( new BorderLayout() );
		add( pnlMain, BorderLayout.CENTER );
	}

	public void refresh() {
		SwingUtilities.invokeLater( new ShowMainPanelTask( this, GuiConstants.MAIN_PANEL ) );
		super.refresh();
	}

	/**Puts the text into the phone field; sends it when asked to.
	 */
	public void transfer( String text, boolean send ) {
		if( text != null ) {
			pnlMain.edtPhoneDisplay.cbxPhone.setTextSilently( text );
		}
		if( send ) {
			pnlMain.send();
		}
	}

	protected Preferences getConfirmations() {
		return MPDApplication.getApp().getPrefs().node( "confirmations" );
	}

	/**Shows the message with a "don't show again" box, unless the box was ticked before.
	 */
	public void confirm( String key, String message ) {
		if( getConfirmations().getBoolean( key, true ) ) {
			SwingUtilities.invokeLater( new ConfirmDialogTask( this, message, null, key ) );
		}
	}

	public void setConfirmed( String key, boolean showAgain ) {
		getConfirmations().putBoolean( key, showAgain );
	}
}
