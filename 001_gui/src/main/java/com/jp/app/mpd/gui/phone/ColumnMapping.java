/*
 * Pairs a zero-based CSV column index with the contact field it holds.
 */
package com.jp.app.mpd.gui.phone;

public class ColumnMapping {
	int column;

	ContactColumn field;

	public ColumnMapping(int pColumn, ContactColumn pField) {
		column = pColumn;
		field = pField;
	}

	public ColumnMapping() {
	}
}
