package com.jp.app.mpd.gui;

import com.jp.app.mpd.gui.uikit.UIButton;

/** The title bar's button that runs the bar's "run" action (set by the bar). */
public class RunButton extends UIButton {

  public RunButton(MPDFrameTilePane pane) {
    super();
  }
}
