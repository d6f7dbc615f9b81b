/*
 * Checks contact import from CSV files through the column mapping dialog, the warnings for
 * unusable mappings and for files without records, and the insert and remove buttons of the quick
 * dial rows. Handlers registered beforehand with ModalHelper.onDialog answer each dialog, so modal
 * dialogs do not block the test thread. The static warnings counter is shared by every
 * answerWarning handler and is reset by the test that counts it.
 */
package com.jp.app.mpd.gui.phone;

import static org.junit.Assert.*;

import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.ModalHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.junit.Test;

/** CSV import (from the launch arguments, through the mapping dialog), its refusals, and the field rows of the favorites. */
public class ContactImportTest {
	MPDApplication app = ModalHelper.app();
	/**
	 * A one-element array lets the lambda handlers increment it; being static, it keeps counting
	 * across tests until reset.
	 */
	static int[] warnings = {0};

	static File file(String name, byte[] bytes) throws Exception {
		// Writes the bytes into the program's data directory, replacing any file of that name, and
		// returns that file.
		return Files.write(new File(MPDApplication.getDataDir(), name).toPath(), bytes).toFile();
	}

	static void answerWarning() {
		ModalHelper.onDialog(JOptionPane.class, w -> { warnings[0]++; ModalHelper.click(w, "OK"); });
	}

	@Test
	public void csvFileIsMappedPageByPageAndItsContactsAddedSortedByName() throws Exception {
		File csv = file("c.csv", "Full Name,Mobile,Mail\nZed,+1 555,z@x.org\nAmy,+1 666,a@x.org\n".getBytes());
		PhoneBook book = app.getPhoneBook();
		// a contact without a name, as a phone book may hold, is sorted after the named ones
		Contact nameless = new Contact();
		book.addEntry(new Contact("Bea"));
		book.addEntry(nameless);
		String[] seen = new String[2];
		CountDownLatch done = new CountDownLatch(1);
		ModalHelper.onDialog(PhoneMappingDialog.class, d -> {
			PhoneMappingDialog m = (PhoneMappingDialog) d;
			// Each table row is one CSV column: column 0 holds its header, column 1 the value of
			// the current record, column 2 the mapping. On the first page row 1 shows Zed's
			// mobile; after Next the same cell shows Amy's.
			seen[0] = m.tableModel.getValueAt(1, 1) + "/" + m.tableModel.getValueAt(0, 0);
			m.nextButton.doClick();
			seen[1] = (String) m.tableModel.getValueAt(1, 1);
			// Maps the three CSV columns, Full Name, Mobile and Mail, to name, phone and email
			// before confirming.
			m.tableModel.setValueAt(ContactColumn.NAME, 0, 2);
			m.tableModel.setValueAt(ContactColumn.PHONE, 1, 2);
			m.tableModel.setValueAt(ContactColumn.EMAIL, 2, 2);
			ModalHelper.click(d, "OK");
			done.countDown();
		});
		// Passing the file path as a launch argument starts the import, and the handler above runs
		// when the mapping dialog opens; the latch waits up to 20 seconds for it.
		ModalHelper.open(csv.getPath());
		assertTrue(done.await(20, TimeUnit.SECONDS));
		// Lets queued work finish before the phone book is read.
		ModalHelper.flush();
		assertEquals("+1 555/Full Name", seen[0]);
		assertEquals("+1 666", seen[1]);
		// The nameless contact sorts last; removing it also checks that Amy then comes before Zed
		// among the named ones.
		assertSame(nameless, book.getEntries().remove(book.getEntries().size() - 1));
		Contact amy = book.findByName("Amy");
		assertTrue(book.getEntries().indexOf(amy) < book.getEntries().indexOf(book.findByName("Zed")));
		assertEquals(ContactSourceType.FILE_CSV, amy.getSource());
		// The first field is the phone from the Mobile column, named after its header; the second
		// is the email, of type Email.
		assertEquals("+1 666 Mobile a@x.org Email", amy.getFields().get(0).getValue() + " " + amy.getFields().get(0).getName()
				+ " " + amy.getFields().get(1).getValue() + " " + amy.getFields().get(1).getType());
		assertTrue(new File(MPDApplication.getDataDir(), "phonebook.json").exists());
		// The import remembers the file's path under the importer's folder preference key.
		assertEquals(csv.getAbsolutePath(), app.getPrefs().get(CsvContactImporter.folderPrefKey, null));
		// The chosen mapping is stored in the preferences, and the phone column's entry holds the
		// lowercased header.
		assertTrue(app.getPrefs().get(ContactColumn.PHONE.getPropertyName(), "").contains("mobile"));
	}

	@Test
	public void mappingWithoutNameOrNumberAndFilesWithoutRecordsAreRefusedWithAWarning() throws Exception {
		// Two rows, the first of them the header, with only column 1 mapped to a phone and no name
		// column.
		List<List<String>> rows = Arrays.asList(Arrays.asList("a", "b"), Arrays.asList("x", "1"));
		List<ColumnMapping> mappings = new ArrayList<>(Arrays.asList(new ColumnMapping(1, ContactColumn.PHONE)));
		warnings[0] = 0;
		// The first OK, with no name mapped, warns; column 0 is then mapped to a first name and
		// column 1 unmapped, so the second OK warns for the missing number. Cancel then closes the
		// dialog, so editPhones returns false. Each answerWarning is registered just before the
		// click that raises its warning.
		ModalHelper.onDialog(PhoneMappingDialog.class, d -> {
			answerWarning();
			ModalHelper.click(d, "OK");
			((PhoneMappingDialog) d).tableModel.setValueAt(ContactColumn.FIRST_NAME, 0, 2);
			((PhoneMappingDialog) d).tableModel.setValueAt(null, 1, 2);
			answerWarning();
			ModalHelper.click(d, "OK");
			ModalHelper.click(d, "Cancel");
		});
		assertFalse(PhoneMappingDialog.editPhones(null, rows, mappings));
		assertEquals(2, warnings[0]);
		answerWarning();
		// A file with only a header row yields no contacts and adds a third warning.
		assertTrue(new CsvContactImporter().readContacts(file("one.csv", "Name,Phone\n".getBytes())).isEmpty());
		assertEquals(3, warnings[0]);
	}

	@Test
	public void fieldRowsAreInsertedAfterAndRemovedButNeverTheLast() throws Exception {
		QuickDialList list = new QuickDialList();
		JFrame frame = new JFrame();
		frame.add(list);
		frame.pack();
		// Two phone fields give two rows in editorPanel, in the order of the list.
		list.setFields(Arrays.asList(new PhoneField(null, "1", ContactFieldType.Phone), new PhoneField(null, "2", ContactFieldType.Phone)));
		QuickDialRow first = (QuickDialRow) list.editorPanel.getComponent(0), second = (QuickDialRow) list.editorPanel.getComponent(1);
		// Insert on the first row puts a new row directly after it, at index 1, and pushes the
		// second row to index 2.
		first.btnInsert.doClick();
		ModalHelper.flush();
		QuickDialRow added = (QuickDialRow) list.editorPanel.getComponent(1);
		assertSame(second, list.editorPanel.getComponent(2));
		added.edtValue.setText("a@x.org");
		added.cbxType.setSelectedItem(ContactFieldType.Email);
		first.btnRemove.doClick();
		second.btnRemove.doClick();
		ModalHelper.flush();
		// Once the two original rows are removed, the added row is the only one left, and its
		// remove button is disabled.
		assertFalse(added.btnRemove.isEnabled());
		// Running the remove task directly still keeps the last row: one component stays, holding
		// the email field.
		new RemoveEditorTask(list, added).run();
		assertEquals(1, list.editorPanel.getComponentCount());
		assertEquals(ContactFieldType.Email, list.getFields().get(0).getType());
		frame.dispose();
	}
}
