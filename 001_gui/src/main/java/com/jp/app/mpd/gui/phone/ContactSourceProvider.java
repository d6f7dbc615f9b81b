package com.jp.app.mpd.gui.phone;

/** Offers a contact source for import when it is available on this machine. */
public interface ContactSourceProvider {
	ContactSource createSource();

	String getSourceName();

	boolean isAvailable();
}
