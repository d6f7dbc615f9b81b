package com.jp.app.mpd.gui.phone;

import dev.util.StringUtils;

/** Builds a contact's name from its first and last names. */
public class NameFormatter {

	/** @return "Last, First" when lastNameFirst is set, else "First Last"; a missing part is left out (one part must be given). */
	public static String formatName(String firstName, String lastName, boolean lastNameFirst) {
		if (StringUtils.noValue(firstName)) {
			return lastName.trim();
		}
		if (StringUtils.noValue(lastName)) {
			return firstName.trim();
		}
		return lastNameFirst ? lastName.trim() + ", " + firstName.trim() : firstName.trim() + " " + lastName.trim();
	}
}
