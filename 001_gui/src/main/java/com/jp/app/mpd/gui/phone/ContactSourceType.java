package com.jp.app.mpd.gui.phone;

/** Where an imported contact came from. */
public enum ContactSourceType {
	FILE_CSV, OUTLOOK
}
