package com.jp.app.mpd.gui.phone;

/** What a column of an imported contacts file holds. */
public enum ContactColumn {
	FIRST_NAME("column.firstName"),
	LAST_NAME("column.lastName"),
	NAME("column.name"),
	PHONE("column.phone"),
	SKYPE("column.skype"),
	EMAIL("column.email");

	private final String propertyName;

	ContactColumn(String propertyName) {
		this.propertyName = propertyName;
	}

	/** The preference key under which the header names mapped to this column are remembered. */
	public String getPropertyName() {
		return propertyName;
	}

	/** The header names recognised for a column before any is remembered. */
	public static String defaultColumnNames(ContactColumn column) {
		return column.name().toLowerCase();
	}
}
