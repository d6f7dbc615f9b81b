package com.jp.app.mpd.gui;

/** The sizes of the program's icon (MPDApplication.getIconFor). */
public enum IconSize {
  SMALL(16);

  private final int fSize;

  IconSize(int size) {
    fSize = size;
  }

  public int getSize() {
    return fSize;
  }
}
