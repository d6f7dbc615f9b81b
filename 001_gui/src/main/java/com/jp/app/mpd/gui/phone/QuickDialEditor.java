/*
 * Edits one quick-dial slot in a row holding the slot number, the phone field and the name field.
 * load shows the number of the slot's favorite in the phone book, and apply writes the field back
 * into the book. Each text insertion or removal in the phone field queues a LoadFavoriteTask on
 * the event thread.
 */
package com.jp.app.mpd.gui.phone;

import dev.util.StringUtils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** The quick-dial favorite of a slot: its number, and the name of the phone-book contact with that number
 (typed in when no contact has it). */
public class QuickDialEditor extends JPanel implements DocumentListener {
	protected final int slot;
	public JTextField edtPhone = new JTextField(12);
	public JTextField edtName = new JTextField(12);
	ContactDraft fFavorite;

	public QuickDialEditor(int slot) {
		super(new GridBagLayout());
		this.slot = slot;
		edtPhone.getDocument().addDocumentListener(this);
		add(new JLabel(String.valueOf(slot)), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 0, 1, 4), 0, 0));
		add(edtPhone, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 1, 2), 0, 0));
		add(edtName, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 1, 0), 0, 0));
	}

	public String getPhone() {
		// A value StringUtils.noValue rejects gives null; any other value is trimmed, so apply
		// matches numbers without their outer spaces.
		return StringUtils.noValue(edtPhone.getText()) ? null : edtPhone.getText().trim();
	}

	/** Shows the favorite the phone book has for this slot. */
	public void load(PhoneBook book) {
		ContactDraft favorite = book.findQuickDial(slot);
		// A null text leaves the field empty, and the edit fires the document events that queue a
		// LoadFavoriteTask.
		edtPhone.setText(favorite != null ? favorite.getPhone() : null);
	}

	/** Makes the number shown this slot's favorite: the contact field with that number, else a new contact. */
	public void apply(PhoneBook book) {
		// The slot is taken from every contact that holds it, and every field of such a contact
		// loses its quick-dial mark. This runs before the empty check, so an empty number just
		// clears the slot.
		for(Contact contact : book.getEntries()) {
			if(contact.getSlot() == slot) {
				contact.setSlot(-1);
				for(PhoneField field : contact.getFields()) {
					field.setQuickDial(false);
				}
			}
		}
		String phone = getPhone();
		if(phone == null) {
			return;
		}
		Contact favorite = null;
		PhoneField favoriteField = null;
		for(Contact contact : book.getEntries()) {
			for(PhoneField field : contact.getFields()) {
				// Only the first field in book order whose value equals the number is taken. The
				// strings are compared as they are, so "555 1234" does not match "5551234".
				if(favoriteField == null && phone.equals(field.getValue())) {
					favorite = contact;
					favoriteField = field;
				}
			}
		}
		if(favoriteField == null) {
			// With no matching field, the favorite becomes a new contact with one Phone field; its
			// name is the trimmed name field and may be empty.
			favorite = new Contact(edtName.getText().trim());
			favoriteField = new PhoneField(null, phone, ContactFieldType.Phone);
			favorite.getFields().add(favoriteField);
			book.addEntry(favorite);
		}
		favorite.setSlot(slot);
		favoriteField.setQuickDial(true);
	}

	/**
	 * The task runs after this listener returns.
	 */
	public void insertUpdate(DocumentEvent e) {
		SwingUtilities.invokeLater(new LoadFavoriteTask(this));
	}

	public void removeUpdate(DocumentEvent e) {
		SwingUtilities.invokeLater(new LoadFavoriteTask(this));
	}

	/**
	 * Attribute changes leave the number unchanged.
	 */
	public void changedUpdate(DocumentEvent e) {
	}
}
