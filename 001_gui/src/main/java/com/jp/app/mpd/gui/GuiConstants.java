package com.jp.app.mpd.gui;

public class GuiConstants {

  /** The name of the phone view's card in MainView. */
  public static final String MAIN_PANEL = "main";
}
