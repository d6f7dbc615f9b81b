/*
 * Exercises the desktop integration in the started program: the accounts menu, a global shortcut
 * that brings back the hidden main window, the update mark on the options icon and the offer to
 * update, and launch arguments that open the window with a phone number. The menu and launch tests
 * change the main frame and the account list on the event dispatch thread, while the shortcut test
 * sends real key presses through java.awt.Robot.
 */
package com.jp.app.mpd.gui.uikit;

import static com.jp.app.mpd.gui.ModalHelper.edt;
import static java.awt.event.KeyEvent.*;

import static org.junit.Assert.*;

import com.jp.app.mpd.gui.Account;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.ModalHelper;
import com.jp.app.mpd.gui.options.AccountEditor;
import com.jp.app.mpd.gui.options.OptionsView;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Test;

/** The desktop integration's jobs in the started program (the tests' Xvfb has no system tray). */
public class DesktopIntegrationTest {
	MPDApplication app = ModalHelper.app();
	DesktopIntegration di = app.getDesktopIntegration();
	JFrame frame = app.getMainFrame();

	/**
	 * Searches the container tree depth-first and returns the first JTextField it meets, or null
	 * when there is none.
	 */
	static JTextField field(Container c) {
		for (Component k : c.getComponents()) {
			JTextField f = k instanceof JTextField ? (JTextField) k : k instanceof Container ? field((Container) k) : null;
			if (f != null)
				return f;
		}
		return null;
	}

	/** Hides the window and presses ctrl alt key: does the window come back? */
	boolean opens(int key) throws Exception {
		edt(() -> frame.setVisible(false));
		Robot r = new Robot();
		// Presses control, alt and the key in that order and releases them in the same order; the
		// window is then polled every 100 ms for up to two seconds.
		int[] keys = {VK_CONTROL, VK_ALT, key};
		for (int k : keys)
			r.keyPress(k);
		for (int k : keys)
			r.keyRelease(k);
		for (int i = 0; i < 20 && !frame.isVisible(); i++)
			Thread.sleep(100);
		return frame.isVisible();
	}

	@Test
	public void trayAccountsMenuChecksTheCurrentAccountAndSwitchesAndAdds() throws Exception {
		Account a = new Account("ann", "p"), b = new Account("bob", "p");
		edt(() -> {
			for (java.awt.Window w : frame.getOwnedWindows())
				w.setVisible(false); // what earlier tests left open would disable the tray actions
			app.getAccountList().getAccounts().clear();
			app.getAccountList().getAccounts().addAll(Arrays.asList(a, b));
			app.setCurrentAccount(a);
			di.buildAccountsPopupMenu();
		});
		// ann, bob, separator, the add entry
		assertEquals(4, di.pmnuAccounts.getItemCount());
		AccountMenuItem ann = (AccountMenuItem) di.pmnuAccounts.getItem(0), bob = (AccountMenuItem) di.pmnuAccounts.getItem(1);
		assertEquals("ann", ann.getLabel());
		assertTrue(ann.getState() && !bob.getState());
		// Calling itemStateChanged with a null event switches to bob, and the items' check states
		// follow the new current account.
		edt(() -> bob.itemStateChanged(null));
		assertSame(b, app.getCurrentAccount());
		assertTrue(!ann.getState() && bob.getState());
		// The add entry at index 3, after the separator, shows the main window with the account
		// editor in the options view.
		edt(() -> ((AddAccountMenuItem) di.pmnuAccounts.getItem(3)).actionPerformed(null));
		assertTrue(frame.isVisible());
		assertTrue(app.getMainView().getOptionsView().getCurrentView() instanceof AccountEditor);
	}

	@Test
	public void shortcutShowsTheWindowFromAnywhere() throws Exception {
		di.setShortcut("ctrl alt pressed P");
		assertTrue(di.isShortcutsSupported() && opens(VK_P));
		// After the shortcut changes to M, a new ShortcutManager reads it back as the second
		// available shortcut; P no longer shows the window, while M does.
		di.setShortcut("ctrl alt pressed M");
		assertSame(di.getAvailableShortcuts()[1], new ShortcutManager(di).getShortcut());
		assertTrue(!opens(VK_P) && opens(VK_M));
	}

	@Test
	public void availableUpdateMarksTheOptionsIconAndIsOffered() throws Exception {
		OptionsView ov = app.getMainView().getOptionsView();
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		app.getPrefs().put("updateUrl", "http://localhost/new");
		try {
			edt(() -> ov.update());
			ov.decorate(new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB))).paintIcon(null, img.getGraphics(), 0, 0);
			// The pixel at (13, 3) of the decorated icon is red while an update is available, and
			// fully transparent, 0, once the preference is removed.
			assertEquals(Color.RED.getRGB(), img.getRGB(13, 3));
			boolean[] asked = {false};
			// yes: the updater of the installer runtime, absent here
			ModalHelper.onDialog(JOptionPane.class, d -> { asked[0] = true; ModalHelper.click(d, null); });
			// The handler records that the offer dialog appeared before answering it.
			di.displayUpdateAvailableMessage();
			assertTrue(asked[0]);
		} finally {
			app.getPrefs().remove("updateUrl");
		}
		edt(() -> ov.update());
		img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		ov.decorate(new ImageIcon(img)).paintIcon(null, img.getGraphics(), 0, 0);
		assertEquals(0, img.getRGB(13, 3));
	}

	@Test
	public void launchArgumentsOpenTheWindowWithTheirText() throws Exception {
		// the argument delimiters are blank: the data is the whole text, no arguments are found
		assertEquals("+1 555", DesktopIntegration.parseOpenData(" +1 555 "));
		assertNull(DesktopIntegration.parseOpenArguments("+1 555"));
		edt(() -> frame.setVisible(false));
		// The two arguments are joined with a space into the phone field's text, and the hidden
		// window is shown.
		ModalHelper.open("+1 555", "0199");
		assertTrue(frame.isVisible());
		assertEquals("+1 555 0199", field(app.getMainView().getPhoneView()).getText());
	}
}
