package com.jp.app.mpd.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Test help: the started program, and answering the next modal dialog of a kind. */
public class ModalHelper {
	public static MPDApplication app() {
		if (MPDApplication.getApp() == null)
			MPDApplication.main(new String[0]);
		return MPDApplication.getApp();
	}

	public static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	public static void flush() throws Exception {
		for (int i = 0; i < 3; i++) edt(() -> {});
	}

	/** Opens the window as a start with these launch arguments does. */
	public static void open(String... args) throws Exception {
		MPDApplication.fLaunchArgs = args;
		app().getDesktopIntegration().open(PasteAction.TRAY_MENU);
		edt(() -> {});
		MPDApplication.fLaunchArgs = new String[0];
	}

	/** Runs the action on the event thread once a new dialog that is, or first holds, a kind is showing. */
	public static void onDialog(final Class<?> kind, final Consumer<JDialog> action) {
		List<Window> old = Arrays.asList(Window.getWindows());
		new Thread(() -> {
			for (int i = 0; i < 400; i++) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing() && !old.contains(w) && (kind.isInstance(w)
							|| kind.isInstance(((JDialog) w).getContentPane().getComponent(0)))) {
						// after the dialog's own shown event, where a JOptionPane resets its value
						try { Thread.sleep(100); } catch (InterruptedException e) { return; }
						SwingUtilities.invokeLater(() -> action.accept((JDialog) w));
						return;
					}
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		}).start();
	}

	/** Clicks the first button (of the given text, or any text when null) inside c; @return whether one was found. */
	public static boolean click(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && (text == null || text.equals(((AbstractButton) child).getText()))) {
				((AbstractButton) child).doClick();
				return true;
			}
			if (child instanceof Container && click((Container) child, text))
				return true;
		}
		return false;
	}
}
