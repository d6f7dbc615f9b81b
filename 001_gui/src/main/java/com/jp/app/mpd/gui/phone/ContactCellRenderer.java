/*
 * One panel renders every row of a JList or a BeanTableModel-backed JTable. Each call recolours
 * the three labels, fills them from the row value and returns the same instance, so the only
 * per-row state kept is rowIndex from the last list call. configure picks colours from selection
 * state and row parity, then dispatches on the value's type to showContact, showContacts or
 * showGroup. paintComponent reads rowIndex and the popup to draw a separator under the last recent
 * number.
 */
package com.jp.app.mpd.gui.phone;

import dev.gui.ColorUtils;
import dev.gui.JLabelEx;
import dev.gui.table.BeanTableModel;
import dev.util.StringUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellRenderer;

import com.jp.app.mpd.gui.uikit.UiUtils;

/**
 * GUI component that shows a phone entry, a list of entries or a contact,
 * with name, number and timestamp.
 */
public class ContactCellRenderer extends JPanel implements ListCellRenderer, TableCellRenderer {

	/**
	 * Optional; when null, no separator line is drawn. It is set only by the two-argument
	 * constructor.
	 */
	protected PhonePopup popup;

	GridBagLayout layout = new GridBagLayout();
	JLabelEx nameLabel = new JLabelEx();
	JLabelEx phoneLabel = new JLabelEx();
	JLabelEx dateLabel = new JLabelEx();
	/**
	 * java.text.DateFormat instances are not synchronized, and this one is shared by every
	 * renderer instance.
	 */
	static final DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

	/**
	 * Index of the row last rendered by a JList, read by paintComponent. It is -1 until the first
	 * list call, and the table path never updates it.
	 */
	protected int rowIndex = -1;

	public ContactCellRenderer() {
		// Layout failures are printed and swallowed, leaving a panel that may lack some of its
		// labels.
		try {
			layoutComponents();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public ContactCellRenderer(PhonePopup popup, boolean showTimestamp) {
		this();
		this.popup = popup;
		// GridBagLayout ignores invisible components, so a hidden date lets the name and phone
		// column take the full width.
		dateLabel.setVisible(showTimestamp);
	}

	/**
	 * Forced opaque so the background set in configure, including the alternating row shade, is
	 * filled on every cell.
	 */
	@Override
	public boolean isOpaque() {
		return true;
	}

	private void layoutComponents() throws Exception {
		this.setLayout(layout);
		nameLabel.setFontStyle(Font.BOLD);
		phoneLabel.adjustFontSize(-1);
		phoneLabel.setFontStyle(Font.PLAIN);
		dateLabel.setFontStyle(Font.PLAIN);
		// Name on grid row 0 and phone on row 1 share column 0 with weightx 1, so they absorb
		// extra width. The date spans both rows in column 1 at its preferred size, anchored east.
		this.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 0, 0), 0, 0));
		this.add(phoneLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 2, 2, 0), 0, 0));
		this.add(dateLabel, new GridBagConstraints(1, 0, 1, 2, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(2, 2, 2, 4), 0, 0));
	}

	public void showContact(PhoneEntry contact) {

		// Only a ContactDraft carries a contact name. Plain entries take the else branch and show
		// their number in the bold name label.
		String name = contact instanceof ContactDraft ? (((ContactDraft) contact).getContactName()) : null;
		if (!StringUtils.noValue(name)) {
			nameLabel.setText(name);
			phoneLabel.setText(contact.getPhone());
			phoneLabel.setVisible(true);
		} else {
			nameLabel.setText(contact.getPhone());
			phoneLabel.setVisible(false);
		}
		// The timestamp is treated as epoch milliseconds and shown with short date and time styles
		// in the default locale.
		dateLabel.setText(dateFormat.format(new Date(contact.getTimestamp())));
	}

	private static final String[] strings = new String[]{
			new String(xorChars("")).intern(),
			new String(xorChars("")).intern(),
			new String(xorChars("")).intern(),
	};

	public void showContacts(List<PhoneEntry> contacts) {
		StringBuffer name = new StringBuffer();
		StringBuffer numberSb = new StringBuffer();

		// Names and numbers are joined in list order, with strings[1] before every item after the
		// first. An entry that is not a ContactDraft contributes its phone number to both strings.
		for (PhoneEntry entry : contacts) {
			if (name.length() > 0) {
				name.append(strings[1]);
			}
			if (entry instanceof ContactDraft) {
				name.append(((ContactDraft) entry).getContactName());
			} else {
				name.append(entry.getPhone());
			}

			if (numberSb.length() > 0) {
				numberSb.append(strings[1]);
			}
			numberSb.append(entry.getPhone());
		}
		nameLabel.setText(name.toString());
		phoneLabel.setText(numberSb.toString());
		// When no entry is a ContactDraft, both strings are identical, so the second line is
		// hidden rather than repeating the numbers. An empty list also hides it.
		phoneLabel.setVisible(!nameLabel.getText().equals(phoneLabel.getText()));
		// Lists and groups have no single timestamp, so the date label is cleared.
		dateLabel.setText(null);
	}

	public void showGroup(Contact group) {
		nameLabel.setText(group.getName());
		phoneLabel.setText(group.getFieldsAsString());
		phoneLabel.setVisible(true);
		dateLabel.setText(null);
	}

	/**
	 * Repaint requests are ignored by this renderer.
	 */
	@Override
	public void repaint(long tm, int x, int y, int width, int height) {
	}

	/**
	 * Repaint requests are ignored by this renderer.
	 */
	@Override
	public void repaint(Rectangle r) {
	}

	/**
	 * Selected cells use the selection colour on all three labels. Otherwise the date is muted:
	 * dark grey for black text, or a lightened foreground for any other colour.
	 */
	protected void applyColors(Color foreground, boolean selected) {
		if (selected) {
			nameLabel.setForeground(foreground);
			phoneLabel.setForeground(foreground);
			dateLabel.setForeground(foreground);
			return;
		}
		nameLabel.setForeground(foreground);
		phoneLabel.setForeground(foreground);
		dateLabel.setForeground(foreground.equals(Color.BLACK) ? Color.DARK_GRAY : ColorUtils.lighten(foreground, 0.8));
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);

		/* draw the line separating recent phones from non-recent phones. */
		if (popup != null && rowIndex != -1 && rowIndex == popup.getRecentPhoneNumberCount() - 1 && rowIndex != popup.getItemCount() - 1) {

			graphics.setColor(UiUtils.getColor(strings[0]));
			// Width and height minus one keep the line on the last pixel row inside the panel.
			int x1 = getWidth() - 1;
			int y1 = getHeight() - 1;
			graphics.drawLine(0, y1, x1, y1);
		}
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean cellHasFocus) {
		configure(list, value, index, selected, list.getSelectionForeground(), list.getSelectionBackground());
		// Stored after configure, so paintComponent, which runs when the list stamps this
		// component, sees the row being painted.
		rowIndex = index;
		return this;
	}

	private void configure(JComponent component, Object value, int index, boolean selected, Color selectionForeground, Color selectionBackground) {
		if (selected) {
			applyColors(selectionForeground, selected);
			setBackground(selectionBackground);

		} else {

			applyColors(component.getForeground(), selected);
			// Unselected rows alternate: even indices use the component background, odd ones a
			// copy darkened by factor 0.97.
			if (index % 2 == 0) {
				setBackground(component.getBackground());
			} else {
				setBackground(ColorUtils.darken(component.getBackground(), 0.97));
			}
		}

		// Types are checked in this order. A value matching none of them leaves the labels showing
		// the previous row's text.
		if (value instanceof PhoneEntry) {
			showContact((PhoneEntry) value);
			return;
		}

		if (value instanceof List) {
			showContacts((List) value);
			return;
		}

		if (value instanceof Contact) {
			showGroup((Contact) value);
		}
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean cellHasFocus, int row, int column) {

		// The cell value is ignored. The whole row object is taken from the model at the row index
		// passed by the table, and any other model type makes this renderer throw.
		if (table.getModel() instanceof BeanTableModel) {
			Object rowValue = ((BeanTableModel) (table.getModel())).getRows().get(row);
			configure(table, rowValue, row, selected, table.getSelectionForeground(), table.getSelectionBackground());
		} else {
			throw new UnsupportedOperationException(strings[2]);
		}
		return this;
	}

	/**
	 * Works on the array from toCharArray and combines each character with one of five fixed
	 * characters chosen by its position modulo five.
	 */
	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		final int len = chars.length;
		for (int i = 0; i < len; i++) {
			int c;
			switch (i % 5) {
				case 0:
					c = ' ';
					break;
				case 1:
					c = 'y';
					break;
				case 2:
					c = 'v';
					break;
				case 3:
					c = 'L';
					break;
				default:
					c = '?';
			}
			chars[i] ^= c;
		}
		return chars;
	}
}
