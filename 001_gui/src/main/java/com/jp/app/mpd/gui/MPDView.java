package com.jp.app.mpd.gui;

import dev.kit.hud.TransparentPane;

/** A view of the main window: refresh() when it is shown, update() when the program's state changed. */
public class MPDView extends TransparentPane {

  protected String fTitle;

  public MPDView(String title) {
    super();
    fTitle = title;
  }

  public String getTitle() {
    return fTitle;
  }

  public void update() {
    repaint();
  }

  public void refresh() {
    update();
  }
}
