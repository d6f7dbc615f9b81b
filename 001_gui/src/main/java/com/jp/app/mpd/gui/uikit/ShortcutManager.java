package com.jp.app.mpd.gui.uikit;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * The shortcut that opens the main window. Java has no system-wide hot key: the key stroke is caught in the
 * application's own windows (an AWTEventListener on key events) while the manager is started.
 */
public class ShortcutManager
	implements AWTEventListener
{
	protected static final String		PREF_SHORTCUT = "shortcut";
	protected static final Shortcut[]	SHORTCUTS = new Shortcut[]{
		new Shortcut("ctrl alt pressed P"), new Shortcut("ctrl alt pressed M"),
		new Shortcut("ctrl shift pressed P"), new Shortcut("ctrl shift pressed SPACE")};

	protected DesktopIntegration		fIntegration;
	protected Shortcut					fShortcut;

	public ShortcutManager(DesktopIntegration integration)
	{
		fIntegration = integration;
	}

	public boolean isSupported()
	{
		return true;
	}

	public Shortcut[] getAvailableShortcuts()
	{
		return SHORTCUTS;
	}

	public Shortcut getShortcut()
	{
		if (fShortcut == null)
		{
			fShortcut = find(fIntegration.fApplication.getPrefs().get(PREF_SHORTCUT, null));
			if (fShortcut == null)
			{
				fShortcut = SHORTCUTS[0];
			}
		}
		return fShortcut;
	}

	public void setShortcut(Shortcut shortcut)
	{
		fShortcut = shortcut;
		fIntegration.fApplication.getPrefs().put(PREF_SHORTCUT, shortcut.fKeyStroke.toString());
	}

	public void setShortcut(String shortcut)
	{
		if (find(shortcut) != null)
		{
			setShortcut(find(shortcut));
		}
	}

	protected static Shortcut find(String text)
	{
		for (Shortcut shortcut : SHORTCUTS)
		{
			if (shortcut.fKeyStroke.equals(KeyStroke.getKeyStroke(text)))
			{
				return shortcut;
			}
		}
		return null;
	}

	public void start()
	{
		Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.KEY_EVENT_MASK);
	}

	public void stop()
	{
		Toolkit.getDefaultToolkit().removeAWTEventListener(this);
	}

	public void eventDispatched(AWTEvent event)
	{
		KeyEvent e = (KeyEvent) event;
		if (e.getID() == KeyEvent.KEY_PRESSED
				&& KeyStroke.getKeyStrokeForEvent(e).equals(getShortcut().fKeyStroke))
		{
			e.consume();
			fIntegration.fApplication.showMainFrame();
		}
	}
}
