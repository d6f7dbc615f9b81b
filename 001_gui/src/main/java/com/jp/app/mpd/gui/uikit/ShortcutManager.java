package com.jp.app.mpd.gui.uikit;

import com.github.kwhat.jnativehook.GlobalScreen;
import com.github.kwhat.jnativehook.NativeHookException;
import com.github.kwhat.jnativehook.NativeInputEvent;
import com.github.kwhat.jnativehook.keyboard.SwingKeyAdapter;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * The shortcut that opens the main window: a system-wide key stroke, caught by the native key hook while the manager
 * is started.
 */
public class ShortcutManager
	extends SwingKeyAdapter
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
		return GlobalScreen.isNativeHookRegistered();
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
		try
		{
			GlobalScreen.registerNativeHook();
			GlobalScreen.addNativeKeyListener(this);
		}
		catch (NativeHookException e)
		{
		}
	}

	public void stop()
	{
		GlobalScreen.removeNativeKeyListener(this);
		try
		{
			GlobalScreen.unregisterNativeHook();
		}
		catch (NativeHookException e)
		{
		}
	}

	public void keyPressed(KeyEvent e)
	{
		if (KeyStroke.getKeyStrokeForEvent(e).equals(getShortcut().fKeyStroke))
		{
			SwingUtilities.invokeLater(() -> fIntegration.fApplication.showMainFrame());
		}
	}

	/** The package's adapter takes the Meta keys for Ctrl: Ctrl is read from the Ctrl keys instead. */
	protected int getJavaModifiers(int nativeModifiers)
	{
		int ctrl = InputEvent.CTRL_MASK | InputEvent.CTRL_DOWN_MASK;
		return super.getJavaModifiers(nativeModifiers) & ~ctrl | ((nativeModifiers & NativeInputEvent.CTRL_MASK) != 0 ? ctrl : 0);
	}
}
