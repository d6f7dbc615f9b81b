package com.jp.app.mpd.gui.phone;

import static com.jp.app.mpd.gui.ModalHelper.edt;

import static org.junit.Assert.*;

import com.jp.app.mpd.gui.MPDApplication;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.Test;

/** The phone view's jobs, run in the started program. */
public class PhoneViewTest {
	static MPDApplication app;
	static PhoneView view;
	static PhonePopup popup;
	static File home = MPDApplication.getDataDir(), log = new File(home, "sent.log");

	@BeforeClass
	public static void start() throws Exception {
		Preferences accounts = Preferences.userNodeForPackage(MPDApplication.class).node("accounts");
		accounts.putInt("count", 1);
		accounts.put("name.0", "me");
		accounts.put("password.0", "pw");
		accounts.putInt("current", 0);
		System.setProperty("mpd.phone.log", log.getPath());
		MPDApplication.main(new String[0]);
		app = MPDApplication.getApp();
		view = app.getMainView().getPhoneView();
		popup = view.pnlMain.edtPhoneDisplay.cbxPhone;
	}

	static Contact contact(String name, String phone) {
		Contact c = new Contact(name);
		c.getFields().add(new PhoneField(null, phone, ContactFieldType.Phone));
		return c;
	}

	static void type(final String text) throws Exception {
		edt(() -> {
			popup.setTextSilently("");
			popup.requestFocusInWindow();
			popup.edtPhone.replaceSelection(text);
		});
		Thread.sleep(700);
		edt(() -> {});
	}

	static void key(final int code) throws Exception {
		edt(() -> popup.edtPhone.dispatchEvent(new KeyEvent(popup.edtPhone, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED)));
	}

	@Test
	public void typingOpensThePopupAndAChosenEntryFillsTheField() throws Exception {
		app.getMessageStore().clear();
		app.getMessageStore().addEntry(contact("Bob", "777 0000"));
		app.getMessageStore().addEntry(contact("Ann", "555 1234"));
		app.getRecentPhoneNumbers().clear();
		app.getRecentPhoneNumbers().addPhoneNumber("5559999");
		type("555");
		assertTrue(popup.isPopupVisible());
		assertEquals(2, popup.getItemCount());
		assertEquals(1, popup.getRecentPhoneNumberCount());
		assertEquals("Ann", ((ContactDraft) popup.lstPhone.getModel().getElementAt(1)).getContactName());
		key(KeyEvent.VK_DOWN);
		key(KeyEvent.VK_DOWN);
		key(KeyEvent.VK_ENTER);
		assertFalse(popup.isPopupVisible());
		assertEquals("555 1234", popup.getPhoneText());
		type("5");
		key(KeyEvent.VK_DOWN);
		assertEquals("5559999", popup.getPhoneText());
		key(KeyEvent.VK_ESCAPE);
		assertFalse(popup.isPopupVisible());
		assertEquals("5", popup.getPhoneText());
	}

	@Test
	public void matchingContactsAreListedUnderTheField() throws Exception {
		app.getMessageStore().clear();
		// the blank separator splits the entered text into characters: a one-digit number matches
		app.getMessageStore().addEntry(contact("Cy", "7"));
		type("7");
		edt(() -> popup.hidePopup());
		assertTrue(view.pnlMain.edtPhoneDisplay.lstMatches.isVisible());
		assertEquals("Cy", ((ContactDraft) view.pnlMain.edtPhoneDisplay.lstMatches.getModel().getElementAt(0)).getName());
		type("8");
		assertFalse(view.pnlMain.edtPhoneDisplay.lstMatches.isVisible());
	}

	@Test
	public void sendingRecordsTheNumberAndMakesItTheNewestRecent() throws Exception {
		view.setConfirmed("confirmSent", false);
		edt(() -> view.transfer("+1 (555) 0100", true));
		List<String> sent = Files.readAllLines(log.toPath());
		assertEquals("+15550100", sent.get(sent.size() - 1));
		assertEquals("+15550100", app.getRecentPhoneNumbers().getPhoneNumbers().get(0).getPhone());
		assertTrue(new File(home, "recent.txt").exists());
	}

	@Test
	public void confirmationIsNotShownAgainOnceTicked() throws Exception {
		view.setConfirmed("confirmSent", true);
		view.confirm("confirmSent", "sent");
		JDialog dialog = null;
		for (int i = 0; i < 50 && dialog == null; i++) {
			Thread.sleep(100);
			dialog = openDialog();
		}
		final Container d = dialog;
		edt(() -> {
			find(d, JCheckBox.class).setSelected(true);
			find(d, javax.swing.JButton.class).doClick();
		});
		edt(() -> {});
		view.confirm("confirmSent", "sent");
		Thread.sleep(500);
		assertNull(openDialog());
	}

	static JDialog openDialog() {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing())
				return (JDialog) w;
		return null;
	}

	static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof Container && find((Container) child, type) != null)
				return find((Container) child, type);
		}
		return null;
	}
}
