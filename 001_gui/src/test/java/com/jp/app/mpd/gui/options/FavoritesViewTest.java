package com.jp.app.mpd.gui.options;

import static com.jp.app.mpd.gui.ModalHelper.flush;
import static org.junit.Assert.*;

import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.ModalHelper;
import com.jp.app.mpd.gui.phone.AppPlatform;
import com.jp.app.mpd.gui.phone.Contact;
import com.jp.app.mpd.gui.phone.ContactCellRenderer;
import com.jp.app.mpd.gui.phone.ContactFieldType;
import com.jp.app.mpd.gui.phone.ContactSourceType;
import com.jp.app.mpd.gui.phone.PhoneBook;
import com.jp.app.mpd.gui.phone.PhoneField;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Outlook import, the favorites view and the system options view, in the started program. */
public class FavoritesViewTest {
	MPDApplication app = ModalHelper.app();
	OptionsView ov = app.getMainView().getOptionsView();

	static void write(File f, String text) throws Exception {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes());
	}

	@Test
	public void contactsOfTheOutlookFoldersChosenAreImported() throws Exception {
		File root = new File(MPDApplication.getDataDir(), "outlook");
		write(new File(root, "Work/bob"), "name=Bob Work\nphone=+1 222\nemail=bob@x.org\n");
		write(new File(root, "Home/kim"), "name=Kim Home\nphone=+1 333\n");
		System.setProperty("outlook.dir", root.getPath());
		ModalHelper.onDialog(JOptionPane.class, d -> { ModalHelper.click(d, "Home"); ModalHelper.click(d, "OK"); });
		ov.pnlFavorites.importContacts(new AppPlatform().createSource());
		Contact bob = app.getPhoneBook().findByName("Bob Work");
		assertEquals(ContactSourceType.OUTLOOK, bob.getSource());
		assertEquals("+1 222 bob@x.org", bob.getFields().get(0).getValue() + " " + bob.getFields().get(1).getValue());
		assertNull(app.getPhoneBook().findByName("Kim Home"));
	}

	@Test
	public void favoritesListTheContactsAndKeepTheQuickDialFavorite() throws Exception {
		PhoneBook book = app.getPhoneBook();
		Contact ann = new Contact("Ann Fav");
		// a one-digit number: the blank separator of PhoneBook.findPhoneMatches splits a number into its digits
		ann.getFields().add(new PhoneField(null, "7", ContactFieldType.Phone));
		ann.getFields().get(0).setQuickDial(true);
		ann.setSlot(1);
		book.addEntry(ann);
		OptionsView_Favorites fav = ov.pnlFavorites;
		SwingUtilities.invokeAndWait(ov::showFavorites);
		flush();
		assertSame(fav, ov.getCurrentView());
		int row = fav.fContactsModel.getRows().indexOf(ann);
		assertTrue(fav.tblContacts.prepareRenderer(fav.tblContacts.getCellRenderer(row, 0), row, 0) instanceof ContactCellRenderer);
		assertEquals("Ann Fav", fav.edtFavorite.edtName.getText());
		assertFalse(fav.edtFavorite.edtName.isEditable());
		SwingUtilities.invokeAndWait(() -> fav.tblContacts.setRowSelectionInterval(row, row));
		flush();
		assertEquals("7", fav.lstFields.getFields().get(0).getValue());
		SwingUtilities.invokeAndWait(() -> fav.edtFavorite.edtPhone.setText("8"));
		flush();
		assertTrue(fav.edtFavorite.edtName.isEditable());
		SwingUtilities.invokeAndWait(() -> { fav.edtFavorite.edtName.setText("Eight"); ModalHelper.click(fav, "Save"); });
		assertEquals("Eight", book.findQuickDial(1).getName());
		assertEquals(-1, ann.getSlot());
	}

	@Test
	public void systemOptionsOpenFromTheOptionsView() throws Exception {
		SwingUtilities.invokeAndWait(() -> ov.pnlMain.actionPerformed(new ActionEvent(ov.pnlMain.pnlSystemOptions.getButton(), 0, null)));
		assertSame(ov.pnlSystemOptions, ov.getCurrentView());
		assertEquals(MPDApplication.getDataDir().list().length, ov.pnlSystemOptions.lstDataFiles.getModel().getSize());
	}
}
