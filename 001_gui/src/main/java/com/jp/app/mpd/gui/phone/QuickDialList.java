/*
 * Shows the editing rows stacked in editorPanel. setFields rebuilds them from a list, and
 * getFields reads back the edited fields. The rows ask for insertions and removals through methods
 * that queue tasks on the event thread.
 */
package com.jp.app.mpd.gui.phone;

import dev.util.StringUtils;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/** Edits the fields of a contact, one {@link QuickDialRow} each; there is always at least one row. */
public class QuickDialList extends JPanel {
	JPanel editorPanel = new JPanel();
	JComponent scrollPane;

	public QuickDialList() {
		super(new BorderLayout());
		editorPanel.setLayout(new BoxLayout(editorPanel, BoxLayout.Y_AXIS));
		// In the NORTH slot the rows keep their preferred height at the top instead of filling the
		// scroll pane.
		JPanel rowsOnTop = new JPanel(new BorderLayout());
		rowsOnTop.add(editorPanel, BorderLayout.NORTH);
		scrollPane = new JScrollPane(rowsOnTop);
		add(scrollPane, BorderLayout.CENTER);
		setFields(new ArrayList<PhoneField>());
	}

	public void setFields(List<PhoneField> fields) {
		editorPanel.removeAll();
		for(PhoneField field : fields) {
			QuickDialRow row = new QuickDialRow();
			row.setField((PhoneField) field.clone());
			editorPanel.add(row);
		}
		// An empty list still gets one blank row, which getFields then drops because it has no
		// value.
		if(fields.isEmpty()) {
			QuickDialRow row = new QuickDialRow();
			row.setField(new PhoneField());
			editorPanel.add(row);
		}
		// removeAll and add do not lay out again on their own.
		scrollPane.revalidate();
		scrollPane.repaint();
	}

	/** @return the edited fields that have a value. */
	public List<PhoneField> getFields() {
		List<PhoneField> fields = new ArrayList<PhoneField>();
		for(int i = 0; i < editorPanel.getComponentCount(); i++) {
			PhoneField field = ((QuickDialRow) editorPanel.getComponent(i)).getField();
			if(!StringUtils.noValue(field.getValue())) {
				fields.add(field);
			}
		}
		return fields;
	}

	void insertRowAfter(QuickDialRow row) {
		// invokeLater runs the change after the button's action handling has finished.
		SwingUtilities.invokeLater(new InsertEditorTask(this, row));
	}

	void removeRow(QuickDialRow row) {
		SwingUtilities.invokeLater(new RemoveEditorTask(this, row));
	}
}
