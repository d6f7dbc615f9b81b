/*
 * Runs the phone view's dialing field in the started program: the suggestion popup opened by
 * typing, choosing from it by keyboard, the list of matching contacts under the field, the send
 * log with the recent numbers, and the confirmation dialog. The static fields are shared by all
 * tests, and the class signs in once before them; each test clears the data it relies on. Input
 * goes through the event dispatch thread, and type waits for the popup's delayed search.
 */
package com.jp.app.mpd.gui.phone;

import static com.jp.app.mpd.gui.ModalHelper.edt;

import static org.junit.Assert.*;

import com.jp.app.mpd.gui.Account;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.ModalHelper;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

/** The phone view's jobs, run in the started program. */
public class PhoneViewTest {
	static MPDApplication app = ModalHelper.app();
	static PhoneView view = app.getMainView().getPhoneView();
	static PhonePopup popup = view.pnlMain.edtPhoneDisplay.cbxPhone;
	/**
	 * Sent numbers are appended to this file, whose path is given through the mpd.phone.log system
	 * property before sign-in.
	 */
	static File home = MPDApplication.getDataDir(), log = new File(home, "sent.log");

	@BeforeClass
	public static void signIn() throws Exception {
		System.setProperty("mpd.phone.log", log.getPath());
		Account me = new Account("me", "pw");
		edt(() -> {
			app.getAccountList().getAccounts().add(me);
			app.setCurrentAccount(me);
			app.loginWith("me", "pw");
			app.showMainFrame();
			app.getMainView().showDefault();
		});
	}

	static Contact contact(String name, String phone) {
		Contact c = new Contact(name);
		c.getFields().add(new PhoneField(null, phone, ContactFieldType.Phone));
		return c;
	}

	static void type(final String text) throws Exception {
		edt(() -> {
			// Clears the field first, so the typed text replaces whatever an earlier test left in
			// it.
			popup.setTextSilently("");
			popup.requestFocusInWindow();
			popup.edtPhone.replaceSelection(text);
		});
		// The 700 ms pause lets the delayed search fire; the empty edt call then waits until the
		// events it queued have run.
		Thread.sleep(700);
		edt(() -> {});
	}

	static void key(final int code) throws Exception {
		// A synthetic KEY_PRESSED event sent straight to the text field, without a typed
		// character.
		edt(() -> popup.edtPhone.dispatchEvent(new KeyEvent(popup.edtPhone, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED)));
	}

	@Test
	public void typingOpensThePopupAndAChosenEntryFillsTheField() throws Exception {
		app.getPhoneBook().clear();
		app.getPhoneBook().addEntry(contact("Bob", "777 0000"));
		app.getPhoneBook().addEntry(contact("Ann", "555 1234"));
		// a contact without a name is passed over when the text matches no number of its
		app.getPhoneBook().addEntry(contact(null, "999"));
		app.getRecentPhoneNumbers().clear();
		app.getRecentPhoneNumbers().addPhoneNumber("5559999");
		type("555");
		assertTrue(popup.isPopupVisible());
		// "555" matches the recent number and Ann's number, so there are two items, one of them
		// recent; Bob's and the nameless contact's numbers do not match. Ann comes after the
		// recent number, at index 1.
		assertEquals(2, popup.getItemCount());
		assertEquals(1, popup.getRecentPhoneNumberCount());
		assertEquals("Ann", ((ContactDraft) popup.lstPhone.getModel().getElementAt(1)).getContactName());
		// The first DOWN selects the recent number at index 0 and the second selects Ann; ENTER
		// puts her number in the field and closes the popup.
		key(KeyEvent.VK_DOWN);
		key(KeyEvent.VK_DOWN);
		key(KeyEvent.VK_ENTER);
		assertFalse(popup.isPopupVisible());
		assertEquals("555 1234", popup.getPhoneText());
		type("5");
		// After typing "5", one DOWN shows the recent number in the field; ESCAPE then closes the
		// popup and brings back the typed "5".
		key(KeyEvent.VK_DOWN);
		assertEquals("5559999", popup.getPhoneText());
		key(KeyEvent.VK_ESCAPE);
		assertFalse(popup.isPopupVisible());
		assertEquals("5", popup.getPhoneText());
	}

	@Test
	public void matchingContactsAreListedUnderTheField() throws Exception {
		app.getPhoneBook().clear();
		// the blank separator splits the entered text into characters: a one-digit number matches
		app.getPhoneBook().addEntry(contact("Cy", "7"));
		type("7");
		edt(() -> popup.hidePopup());
		// With the popup hidden, the list under the field shows Cy; typing "8" matches no contact
		// and hides the list.
		assertTrue(view.pnlMain.edtPhoneDisplay.lstMatches.isVisible());
		assertEquals("Cy", ((ContactDraft) view.pnlMain.edtPhoneDisplay.lstMatches.getModel().getElementAt(0)).getName());
		type("8");
		assertFalse(view.pnlMain.edtPhoneDisplay.lstMatches.isVisible());
	}

	@Test
	public void sendingRecordsTheNumberAndMakesItTheNewestRecent() throws Exception {
		// With the confirmation turned off, no dialog opens during the transfer.
		view.setConfirmed("confirmSent", false);
		edt(() -> view.transfer("+1 (555) 0100", true));
		List<String> sent = Files.readAllLines(log.toPath());
		// The number is logged without spaces or brackets, so "+1 (555) 0100" becomes "+15550100",
		// and it is also first among the recent numbers.
		assertEquals("+15550100", sent.get(sent.size() - 1));
		assertEquals("+15550100", app.getRecentPhoneNumbers().getPhoneNumbers().get(0).getPhone());
		assertTrue(new File(home, "recent.txt").exists());
	}

	@Test
	public void confirmationIsNotShownAgainOnceTicked() throws Exception {
		view.setConfirmed("confirmSent", true);
		// the box's label is blank: it is the button of that text
		ModalHelper.onDialog(JOptionPane.class, d -> { ModalHelper.click(d, ""); ModalHelper.click(d, "OK"); });
		// The handler ticks the box and presses OK; the loop then waits up to ten seconds for the
		// confirmSent preference to turn false.
		view.confirm("confirmSent", "sent");
		for (int i = 0; i < 100 && view.getConfirmations().getBoolean("confirmSent", true); i++)
			Thread.sleep(100);
		// The second call must show no dialog, which the check over all windows confirms after
		// flush.
		view.confirm("confirmSent", "sent");
		ModalHelper.flush();
		for (Window w : Window.getWindows())
			assertFalse(w instanceof JDialog && w.isShowing());
	}
}
