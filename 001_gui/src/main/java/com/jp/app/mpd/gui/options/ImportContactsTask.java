/*
 * Runnable that hands the view's pending contacts file to the favorites panel for import, but only
 * when the view reports that an import is allowed.
 */
package com.jp.app.mpd.gui.options;

class ImportContactsTask
	implements Runnable
{
	final OptionsView view;

	ImportContactsTask(OptionsView osv) {
		view = osv;
	}//ImportContactsTask

	public void run() {
		if (view.canImportContacts()) {
			view.pnlFavorites.importContacts(view.fImportContactsFile);
			// The pending file is consumed: the field is cleared once the file has been passed to
			// importContacts.
			view.fImportContactsFile = null;
		}//if
	}//run()

}//ImportContactsTask
