package dev.gui.pane;

import static org.junit.Assert.*;

import dev.util.ConnectionProfile;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Tests LoginPanel's filling from a ConnectionProfile, its input checks and its refreshing of the
 * URL when a name is chosen. Any error dialogs the checks open are closed and counted by a helper
 * thread.
 */
public class LoginPanelTest {

    // closes each error dialog that shows up and counts them
    private static AtomicInteger closeDialogs(final LoginPanel panel, final boolean[] result) throws Exception {
        final AtomicInteger shown = new AtomicInteger();
        // Polls every 50 ms and disposes each JDialog that is showing. While checkInput keeps a
        // dialog open, invokeAndWait blocks, and this thread is what allows it to return.
        Thread closer = new Thread() {
            public void run() {
                while (!isInterrupted()) {
                    for (Window w : Window.getWindows())
                        if (w instanceof JDialog && w.isShowing()) {
                            shown.incrementAndGet();
                            w.dispose();
                        }
                    try {
                        Thread.sleep(50);
                    }
                    catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        closer.start();
        // checkInput runs on the event thread, and its result comes back through the array because
        // the anonymous class can only read final locals.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                result[0] = panel.checkInput();
            }
        });
        // The closer stops either at its loop test or when the interrupt breaks its sleep; join
        // makes the count final before it is returned.
        closer.interrupt();
        closer.join();
        return shown;
    }

    @Test public void fillCheckStore() throws Exception {
        LoginPanel panel = new LoginPanel(new String[] {"main", "test"});
        ConnectionProfile profile = new ConnectionProfile();
        profile.setName("test");
        profile.setUrl("http://h/db");
        profile.setLogin("ann");
        profile.setPassword("pw");
        panel.setCredentials(profile);
        panel.fillFields();
        assertEquals("test", panel.nameCombo.getSelectedItem());
        assertEquals("http://h/db", panel.urlField.getText());
        assertEquals("ann", panel.loginField.getText());
        // After fillFields the confirmation field is expected to hold the profile's password as
        // well.
        assertEquals("pw", new String(panel.confirmField.getPassword()));
        boolean[] ok = new boolean[1];
        // Filled fields pass the check without opening any dialog.
        assertEquals(0, closeDialogs(panel, ok).get());
        assertTrue(ok[0]);

        panel.loginField.setText("bob");
        panel.passwordField.setText("");
        panel.confirmField.setText("");
        // With no profile set, storeCredentials is expected to build one from the fields: the
        // chosen name, the URL kept from fillFields, the new login and an empty password.
        panel.setCredentials(null);
        panel.storeCredentials();
        ConnectionProfile stored = panel.getCredentials();
        assertEquals("test", stored.getName());
        assertEquals("http://h/db", stored.getUrl());
        assertEquals("bob", stored.getLogin());
        assertEquals("", stored.getPassword());
    }

    @Test public void refusesEmptyFields() throws Exception {
        LoginPanel panel = new LoginPanel(new String[] {"main"});
        panel.urlField.setText("u");
        // A login of only a blank counts as empty, so one error dialog is expected and the check
        // fails.
        panel.loginField.setText(" ");
        boolean[] ok = new boolean[1];
        assertEquals(1, closeDialogs(panel, ok).get());
        assertFalse(ok[0]);
        panel.loginField.setText("l");
        // A password with an empty confirmation field is still refused with exactly one dialog.
        panel.passwordField.setText("a");
        assertEquals(1, closeDialogs(panel, ok).get());
        assertFalse(ok[0]);
        // the free-entry panel offers the preset names: the blank ones, a blank name is refused
        LoginPanel free = new LoginPanel();
        assertEquals("", free.nameCombo.getSelectedItem());
        assertEquals(1, closeDialogs(free, ok).get());
        assertFalse(ok[0]);
    }

    @Test public void selectingANameRefreshesTheUrl() {
        LoginPanel panel = new LoginPanel(new String[] {"main", "test"});
        ConnectionProfile profile = new ConnectionProfile();
        profile.setName("test");
        profile.setUrl("http://h/db");
        panel.setCredentials(profile);
        // Selecting a name whose profile is set fills the URL field from that profile.
        panel.nameCombo.setSelectedItem("test");
        assertEquals("http://h/db", panel.urlField.getText());
        panel.urlField.setText("x");
        panel.nameCombo.setSelectedItem("main");
        // Choosing a name that no profile matches leaves the URL as it was typed.
        assertEquals("x", panel.urlField.getText());
    }
}
