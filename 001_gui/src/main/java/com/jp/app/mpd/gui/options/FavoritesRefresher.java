/*
 * Runnable that reloads the favorites panel of the given options view when run.
 */
package com.jp.app.mpd.gui.options;

class FavoritesRefresher
	implements Runnable
{
	final OptionsView view;

	FavoritesRefresher(OptionsView osv) {
		view = osv;
	}

	public void run() {
		view.pnlFavorites.reloadFavorites();
	}//run

}//FavoritesRefresher
