package com.jp.app.mpd.gui;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;

/** A close or minimize button of the title bar; the bar handles its clicks. */
public class FrameButton extends JButton {

  public FrameButton(MPDFrameTilePane pane) {
    super();
    setMargin(new Insets(0, 0, 0, 0));
    setFocusable(false);
    setPreferredSize(new Dimension(16, 16));
    addActionListener(pane);
  }
}
