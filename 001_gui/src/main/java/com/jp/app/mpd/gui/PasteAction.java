package com.jp.app.mpd.gui;

/** Where a transfer into the phone view comes from: RUN sends the number, the others only put it in. */
public enum PasteAction {
  RUN, RUN_ALT, TRAY_MENU
}
