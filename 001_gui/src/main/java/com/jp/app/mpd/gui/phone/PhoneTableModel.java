/*
 * Feeds the mapping dialog's table from its owner. owner.rows holds the headers in row 0 and
 * records after that; owner.entries holds the mappings. Each table row is a file column index: its
 * header, its value in owner.page, and its mapped ContactColumn. Only the type column can be
 * edited.
 */
package com.jp.app.mpd.gui.phone;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/** The rows of the mapping dialog: one a column of the file, with its header, its value on the page shown, and its type. */
public class PhoneTableModel extends AbstractTableModel {
	final PhoneMappingDialog owner;

	PhoneTableModel(PhoneMappingDialog owner) {
		this.owner = owner;
	}

	public int getRowCount() {
		// One row per header; with no data loaded the table is empty.
		return owner.rows == null ? 0 : owner.rows.get(0).size();
	}

	public int getColumnCount() {
		return PhoneMappingDialog.columnNames.length;
	}

	public String getColumnName(int column) {
		return PhoneMappingDialog.columnNames[column];
	}

	public boolean isCellEditable(int row, int column) {
		return column == PhoneMappingDialog.COLUMN_TYPE;
	}

	protected ColumnMapping findMapping(int row) {
		for(ColumnMapping mapping : owner.entries) {
			if(mapping.column == row) {
				return mapping;
			}
		}
		return null;
	}

	public Object getValueAt(int row, int column) {
		if(column == PhoneMappingDialog.COLUMN_HEADER) {
			return owner.rows.get(0).get(row);
		}
		if(column == PhoneMappingDialog.COLUMN_VALUE) {
			List<String> record = owner.rows.get(owner.page);
			// A record shorter than the header row shows null for the missing columns.
			return row < record.size() ? record.get(row) : null;
		}
		ColumnMapping mapping = findMapping(row);
		return mapping != null ? mapping.field : null;
	}

	public void setValueAt(Object value, int row, int column) {
		// Removing before adding keeps at most one mapping per file column; a null value just
		// clears it.
		owner.entries.remove(findMapping(row));
		if(value != null) {
			owner.entries.add(new ColumnMapping(row, (ContactColumn) value));
		}
		fireTableRowsUpdated(row, row);
	}
}
