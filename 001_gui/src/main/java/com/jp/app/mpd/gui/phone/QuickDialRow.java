/*
 * A single editing row. setField shows a PhoneField, and getField writes the widgets back into
 * that same object and returns it. The "+" and "-" buttons reach the enclosing QuickDialList,
 * which changes the rows. addNotify starts listening to the parent container and removeNotify
 * stops, so the remove button can follow the row count.
 */
package com.jp.app.mpd.gui.phone;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** One field of a contact: its type, value and label, with buttons to insert a row after it or remove it. */
public class QuickDialRow extends JPanel implements ActionListener {
	JComboBox<ContactFieldType> cbxType = new JComboBox<ContactFieldType>(ContactFieldType.values());
	JTextField edtValue = new JTextField(12);
	JTextField edtLabel = new JTextField(6);
	NoFocusButton btnInsert = new NoFocusButton();
	NoFocusButton btnRemove = new NoFocusButton();
	/**
	 * Set by setField, which must run before getField.
	 */
	protected PhoneField fField;
	protected EditorContainerListener fContainerListener = new EditorContainerListener(this);
	/**
	 * The parent that was listened to, kept so that removeNotify unregisters from that same
	 * container.
	 */
	protected Container fContainer;

	public QuickDialRow() {
		super(new GridBagLayout());
		btnInsert.setText("+");
		btnRemove.setText("-");
		btnInsert.addActionListener(this);
		btnRemove.addActionListener(this);
		add(cbxType, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 0, 1, 2), 0, 0));
		add(edtValue, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 1, 2), 0, 0));
		add(edtLabel, new GridBagConstraints(2, 0, 1, 1, 0.5, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 1, 2), 0, 0));
		add(btnInsert, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 0, 1, 0), 0, 0));
		add(btnRemove, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 0, 1, 0), 0, 0));
	}

	public void setField(PhoneField field) {
		fField = field;
		// A field with no type shows as Phone, and getField then stores Phone.
		cbxType.setSelectedItem(field.getType() != null ? field.getType() : ContactFieldType.Phone);
		edtValue.setText(field.getValue());
		edtLabel.setText(field.getName());
	}

	/** @return the row's field with the values edited. */
	public PhoneField getField() {
		fField.setType((ContactFieldType) cbxType.getSelectedItem());
		fField.setValue(edtValue.getText().trim());
		// An empty label is stored as null. The label is not trimmed, so " " is kept as it is.
		fField.setName(edtLabel.getText().length() > 0 ? edtLabel.getText() : null);
		return fField;
	}

	/** The last row left can't be removed. */
	public void refresh() {
		// With one row in the parent the button is disabled, and with two or more it is enabled.
		btnRemove.setEnabled(getParent() != null && getParent().getComponentCount() > 1);
	}

	public void addNotify() {
		super.addNotify();
		fContainer = getParent();
		// The container listener gets the parent's add and remove events.
		fContainer.addContainerListener(fContainerListener);
		// refresh sets the button state for the row count at the moment the row is attached.
		refresh();
	}

	public void removeNotify() {
		fContainer.removeContainerListener(fContainerListener);
		super.removeNotify();
	}

	public void actionPerformed(ActionEvent e) {
		// The row must lie inside a QuickDialList, because the cast result is used without a null
		// check.
		QuickDialList list = (QuickDialList) SwingUtilities.getAncestorOfClass(QuickDialList.class, this);
		if(e.getSource() == btnInsert) {
			list.insertRowAfter(this);
		} else {
			list.removeRow(this);
		}
	}
}
