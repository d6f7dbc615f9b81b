package com.jp.app.mpd.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagLayout;

/**
 * The title bar's layout: the title spans the bar under the frame buttons at the left and the account button at
 * the right, and is then narrowed to the space between them, so that it is centred there.
 */
public class FrameTileLayout extends GridBagLayout {

  protected final MPDFrameTilePane fPane;

  public FrameTileLayout(MPDFrameTilePane pane) {
    super();
    fPane = pane;
  }

  @Override
  public void layoutContainer(Container parent) {
    super.layoutContainer(parent);
    int left = 0;
    for (Component button : new Component[] {fPane.btnClose, fPane.btnMinimize}) {
      if (button.isVisible())
        left = Math.max(left, button.getX() + button.getWidth());
    }
    int right = fPane.btnAccount.isVisible() ? fPane.btnAccount.getX() : parent.getWidth();
    fPane.pnlTitle.setBounds(left, fPane.pnlTitle.getY(), Math.max(0, right - left), fPane.pnlTitle.getHeight());
  }
}
