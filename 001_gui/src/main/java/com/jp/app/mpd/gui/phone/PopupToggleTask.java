/*
 * Runnable that asks the display's phone field to show its popup with the two stored flags, so the
 * call can be run later by whatever executes it.
 */
package com.jp.app.mpd.gui.phone;

class PopupToggleTask implements Runnable {
  final boolean showForEmpty;
  final boolean initialSetup;
  final PhoneDisplay display;

  PopupToggleTask( PhoneDisplay display, boolean showForEmpty, boolean initialSetup ) {
    this.display = display;
    this.showForEmpty = showForEmpty;
    this.initialSetup = initialSetup;
  }

  public void run() {
    display.cbxPhone.displayPopup( showForEmpty, initialSetup );
  }
}
