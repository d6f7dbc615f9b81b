package com.jp.app.mpd.gui;

/** Preferences of the program's behaviour. */
public class AppSettings {

  /** Whether the tray tells, on the first minimize, that the program still runs. */
  public static boolean isTrayMessageEnabled() {
    return MPDApplication.getApp().getPrefs().getBoolean("trayMessage", true);
  }
}
