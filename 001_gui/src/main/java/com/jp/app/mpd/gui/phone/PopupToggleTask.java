package com.jp.app.mpd.gui.phone;

class PopupToggleTask implements Runnable {
  final boolean firstFlag;
  final boolean secondFlag;
  final PhoneDisplay display;

  PopupToggleTask( PhoneDisplay display, boolean firstFlag, boolean secondFlag ) {
    this.display = display;
    this.firstFlag = firstFlag;
    this.secondFlag = secondFlag;
  }

  public void run() {
    display.cbxPhone.displayPopup( firstFlag, secondFlag );
  }
}
