package com.jp.app.mpd.gui;

import com.jp.app.mpd.gui.uikit.UIButton;

/** The title bar's button that shows the current account and opens the accounts menu (the bar listens to it). */
public class AccountButton extends UIButton {

  public AccountButton(MPDFrameTilePane pane) {
    super();
  }
}
