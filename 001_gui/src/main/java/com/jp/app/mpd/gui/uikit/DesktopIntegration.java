/*
 * Connects the application to the desktop shell: it builds a system-tray icon with a popup menu of
 * annotated actions and an accounts submenu, shows or hides the main frame, opens web pages, and
 * on macOS evaluates script resources to control window and dock-icon visibility. The constructor
 * registers this object on the account list, then init must run to create the tray icon, start the
 * ShortcutManager and install a tray notifier, and release undoes the shortcuts and icon. Tray
 * image, tooltip and the bold default menu item are synced through update. Account-list changes
 * either move the default mark or rebuild the accounts submenu. The open, paste, paste-and-send,
 * quit, about and settings actions, and tray-icon activation, are refused with a beep while any
 * window owned by the main frame is showing.
 */
package com.jp.app.mpd.gui.uikit;

import com.jp.app.mpd.VersionInfo;
import com.jp.app.mpd.gui.AppSettings;
import com.jp.app.mpd.gui.IconSize;
import com.jp.app.mpd.gui.Account;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.MainView;
import com.jp.app.mpd.gui.PasteAction;

import dev.kit.hud.PlatformVersion;
import dev.kit.hud.TrayNotifier;
import dev.kit.hud.TrayNotifierFactory;
import dev.util.BrowserLauncher;
import dev.util.StringUtils;

import java.awt.Desktop;
import java.awt.Font;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import javax.script.Bindings;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationAction;
import org.jdesktop.application.ApplicationPlatform;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.Updatable;

/**
 * ActionListener receives tray-icon activation, update syncs the tray with login state, and
 * propertyChange follows the account list.
 */
public class DesktopIntegration
	implements
		ActionListener,
		Updatable,
		PropertyChangeListener
{
	/**
	 * Text constants looked up by index throughout the class. Java runs static initialisers in
	 * textual order, so the block below fills this before later static fields such as
	 * TRAY_ACTION_NAMES read it.
	 */
	private static final String[]		stringTable;

	static
	{
		// Each of the 46 slots goes through prepareChars and then decodeChars; the array is
		// published to stringTable only after every slot is set.
		String[] strings = new String[46];
		strings[0] = decodeChars(prepareChars(""));
		strings[1] = decodeChars(prepareChars(""));
		strings[2] = decodeChars(prepareChars(""));
		strings[3] = decodeChars(prepareChars(""));
		strings[4] = decodeChars(prepareChars(""));
		strings[5] = decodeChars(prepareChars(""));
		strings[6] = decodeChars(prepareChars(""));
		strings[7] = decodeChars(prepareChars(""));
		strings[8] = decodeChars(prepareChars(""));
		strings[9] = decodeChars(prepareChars(""));
		strings[10] = decodeChars(prepareChars(""));
		strings[11] = decodeChars(prepareChars(""));
		strings[12] = decodeChars(prepareChars(""));
		strings[13] = decodeChars(prepareChars(""));
		strings[14] = decodeChars(prepareChars(""));
		strings[15] = decodeChars(prepareChars(""));
		strings[16] = decodeChars(prepareChars(""));
		strings[17] = decodeChars(prepareChars(""));
		strings[18] = decodeChars(prepareChars(""));
		strings[19] = decodeChars(prepareChars(""));
		strings[20] = decodeChars(prepareChars(""));
		strings[21] = decodeChars(prepareChars(""));
		strings[22] = decodeChars(prepareChars(""));
		strings[23] = decodeChars(prepareChars(""));
		strings[24] = decodeChars(prepareChars(""));
		strings[25] = decodeChars(prepareChars(""));
		strings[26] = decodeChars(prepareChars(""));
		strings[27] = decodeChars(prepareChars(""));
		strings[28] = decodeChars(prepareChars(""));
		strings[29] = decodeChars(prepareChars(""));
		strings[30] = decodeChars(prepareChars(""));
		strings[31] = decodeChars(prepareChars(""));
		strings[32] = decodeChars(prepareChars(""));
		strings[33] = decodeChars(prepareChars(""));
		strings[34] = decodeChars(prepareChars(""));
		strings[35] = decodeChars(prepareChars(""));
		strings[36] = decodeChars(prepareChars(""));
		strings[37] = decodeChars(prepareChars(""));
		strings[38] = decodeChars(prepareChars(""));
		strings[39] = decodeChars(prepareChars(""));
		strings[40] = decodeChars(prepareChars(""));
		strings[41] = decodeChars(prepareChars(""));
		strings[42] = decodeChars(prepareChars(""));
		strings[43] = decodeChars(prepareChars(""));
		strings[44] = decodeChars(prepareChars(""));
		strings[45] = decodeChars(prepareChars(""));
		stringTable = strings;
	}

	/**
	 * Source of the main frame, resource map, platform type, accounts and launch arguments; set
	 * once in the constructor.
	 */
	protected MPDApplication			fApplication;
	/**
	 * Created with this instance as its owner; started in init and stopped in release.
	 */
	protected ShortcutManager			fShortcutManager = new ShortcutManager(this);

	/**
	 * Static and lazily created by getInstall4JSupport, then shared by all instances. It stays
	 * null when the class probe or creation fails, and callers read null as unavailable.
	 */
	protected static Install4JSupport	fInstall4JSupport;
	/**
	 * Null until initTrayIcon assigns it and again after releaseTrayIcon; update and
	 * updateTrayIconToolTip check for null before using it.
	 */
	protected TrayIcon					fTrayIcon;
	/**
	 * Maps each action added through addAction to its tray item, so setDefaultAction can restyle
	 * that item later.
	 */
	protected Map<Action, MenuItem>		fMenuItemMap = new HashMap<Action, MenuItem>();
	/**
	 * Built in initTrayIcon from a resource string. It is formatted with two arguments: the
	 * current account text, and a suffix that is filled only when not logged in.
	 */
	protected MessageFormat				fTrayTooltipFormat;
	protected MenuItem					mniOpen;
	protected MenuItem					mniPaste;
	protected MenuItem					mniPasteAndSend;
	/**
	 * Accounts submenu, created with the instance and refilled by buildAccountsPopupMenu whenever
	 * the account list changes.
	 */
	protected PopupMenu					pmnuAccounts = new PopupMenu(stringTable[3]);
	/**
	 * Action run when the tray icon itself is activated; its menu item is the one shown in bold.
	 */
	protected Action					fDefaultAction;
	/**
	 * The same three stringTable entries that initTrayIcon looks up for mniOpen, mniPaste and
	 * mniPasteAndSend, in that order.
	 */
	public final static String[]				TRAY_ACTION_NAMES = new String[]{stringTable[31], stringTable[30], stringTable[23]};
	/**
	 * Cleared after the first hide-to-tray message, so that balloon appears at most once per
	 * instance.
	 */
	protected boolean					fShowTrayMessageOnMinimize = true;
	/**
	 * Created lazily by getAppleScriptEngine. While it is null, appleScriptEngineEval returns null
	 * without running anything.
	 */
	protected ScriptEngine				fAppleScriptEngine;

	/**
	 * These hold resource paths, not script text: appleScriptEngineEval opens each one with
	 * getResourceAsStream relative to this class.
	 */
	protected final static String				APPLE_SCRIPT_ACTIVATE = decodeChars(prepareChars(""));
	protected final static String				APPLE_SCRIPT_IS_VISIBLE = decodeChars(prepareChars(""));
	protected final static String				APPLE_SCRIPT_SHOW = decodeChars(prepareChars(""));
	protected final static String				APPLE_SCRIPT_HIDE_DOCKLESS = decodeChars(prepareChars(""));
	protected final static String				APPLE_SCRIPT_HIDE = decodeChars(prepareChars(""));
	protected final static String				APPLE_SCRIPT_SHOW_DOCK_ICON = decodeChars(prepareChars(""));
	protected final static String				APPLE_SCRIPT_HIDE_DOCK_ICON = decodeChars(prepareChars(""));
	protected final static String				APPLE_SCRIPT_IS_DOC_ICON_VISIBLE = decodeChars(prepareChars(""));
	protected final static String				APPLE_SCRIPT_COUNT_GROWL = decodeChars(prepareChars(""));

	public static final String				PROP_DOCK_ICON_VISIBVLE =
														decodeChars(prepareChars(""));

	/**
	 * Null means not yet computed or applied, which forces the first lookup or set to act.
	 */
	protected Boolean						fMacOSXLookAndFeel;
	protected Boolean						fTrayIconActive;
	protected Boolean						fTrayIconTooltipActive;

	/**
	 * Loaded once by loadAccountIcons from the application resource map and shared across
	 * instances.
	 */
	protected static ImageIcon					icoAccount;
	protected static ImageIcon					icoAccountAdd;
	protected static ImageIcon					icoAccountLoggedIn;
	/**
	 * Rebuilt together with pmnuAccounts, so a lookup by Account finds the item that is currently
	 * in the menu.
	 */
	protected Map<Account, AccountMenuItem>		fAccountMenuItemMap =
														new HashMap<Account, AccountMenuItem>();

	/**
	 * Joins modifier text and key text in formatKeyStroke. It is read once from the UIManager
	 * defaults at class load, and a fixed fallback is used when the look and feel has no entry.
	 */
	static String							ACDELERATOR_DELIMITER;

	static
	{
		ACDELERATOR_DELIMITER = UIManager.getString(decodeChars(prepareChars("")));
		if (ACDELERATOR_DELIMITER == null)
		{
			ACDELERATOR_DELIMITER = "";
		}
	}

	/**
	 * Markers framing an optional argument block at the start of open data: parseOpenArguments
	 * reads inside the block and parseOpenData returns what follows it.
	 */
	final static String						DELIMITER_ARG_START = decodeChars(prepareChars(""));
	final static String						DELIMITER_ARG_END = decodeChars(prepareChars(""));
	/**
	 * Both values are passed to String.split, so they are interpreted as regular expressions.
	 */
	final static String						DELIMITER_ARG_VALUE = "";
	final static String						DELIMITER_ARG = "";

	public final static String				ARG_COMMAND = decodeChars(prepareChars(""));
	public final static String				ARG_TARGET = decodeChars(prepareChars(""));
	public final static String				ARG_AUTO_SEND = decodeChars(prepareChars(""));
	public final static String				ARG_ACCOUNT = decodeChars(prepareChars(""));

	/**
	 * Registering here means account events can reach propertyChange before init. That path copes
	 * with this because pmnuAccounts exists with the instance and updateTrayIconToolTip checks
	 * fTrayIcon for null.
	 */
	public DesktopIntegration(MPDApplication applicationModel)
	{
		fApplication = applicationModel;
		fApplication.getAccountList().addPropertyChangeListener(this);
	}

	/**
	 * Runs in order: tray icon, then shortcut manager, then tray notifier, then the
	 * Install4JSupport start when that support could be created.
	 */
	public void init()
	{
		initTrayIcon();
		fShortcutManager.start();
		initTrayNotifications();
		if (getInstall4JSupport() != null)
		{
			getInstall4JSupport().start();
		}
	}

	/**
	 * Class.forName throws when the probed class is absent; the exception is swallowed and null
	 * returned. Because the field then stays null, every later call repeats the probe.
	 */
	public static Install4JSupport getInstall4JSupport()
	{
		if (fInstall4JSupport == null)
		{
			try
			{
				Class.forName(stringTable[8]);
				fInstall4JSupport = Install4JSupport.create();
			}
			catch (Exception e)
			{
			}
		}
		return fInstall4JSupport;
	}

	public boolean isShortcutsSupported()
	{
		return fShortcutManager.isSupported();
	}

	/**
	 * Chooses between the settings-based notifier and a factory-made one according to
	 * fApplication.isGrowlEnabled.
	 */
	public void initTrayNotifications()
	{
		if (fApplication.isGrowlEnabled())
		{
			TrayNotifier.install(TrayNotificationSettings.getDefault());
		}
		else
		{
			TrayNotifier.install(TrayNotifierFactory.create());
		}
	}

	public Shortcut[] getAvailableShortcuts()
	{
		return fShortcutManager.getAvailableShortcuts();
	}

	public Shortcut getShortcut()
	{
		return fShortcutManager.getShortcut();
	}

	public void setShortcut(Shortcut shortcut)
	{
		fShortcutManager.setShortcut(shortcut);
	}

	public void setShortcut(String shortcut)
	{
		fShortcutManager.setShortcut(shortcut);
	}

	/**
	 * Looks the name up in the framework action map built for this object, which holds the methods
	 * below marked with the Action annotation. An unknown name yields null, which addAction then
	 * skips.
	 */
	public Action getAction(String actionName)
	{
		return Application.getInstance().getContext().getActionMap(this).get(
				actionName);
	}

	/**
	 * Labels the item from one action value, registers the action as its listener and records the
	 * pair in fMenuItemMap. A null action returns null without touching the menu, so a missing
	 * action leaves no empty entry.
	 */
	protected MenuItem addAction(PopupMenu menu, Action action)
	{
		if (action == null)
		{
			return null;
		}
		MenuItem item = new MenuItem(
				(String) action.getValue(stringTable[37]));
		fMenuItemMap.put(action, item);
		item.addActionListener(action);
		setupMenuItem(item);
		menu.add(item);
		return item;
	}

	/**
	 * Gives AWT menu items a UIManager font; setDefaultAction derives its plain and bold variants
	 * from this font.
	 */
	private void setupMenuItem(MenuItem item)
	{
		item.setFont(UIManager.getFont(stringTable[36]));
	}

	public Action getDefaultAction()
	{
		return fDefaultAction;
	}

	/**
	 * Makes the old default's item plain and the new one bold; passing the current action again
	 * does nothing. Both lookups dereference the item directly, so an action given here must first
	 * have been added through addAction.
	 */
	public void setDefaultAction(Action action)
	{
		if (fDefaultAction != action)
		{
			if (fDefaultAction != null)
			{
				MenuItem old = fMenuItemMap.get(fDefaultAction);
				old.setFont(old.getFont().deriveFont(Font.PLAIN));
			}
			fDefaultAction = action;
			if (fDefaultAction != null)
			{
				MenuItem old = fMenuItemMap.get(fDefaultAction);
				old.setFont(old.getFont().deriveFont(Font.BOLD));
			}
		}
	}

	/**
	 * Runs only on platform major version 6 or later when a system tray is supported. The menu is
	 * built in separator-delimited groups with the accounts submenu in the second group; the icon
	 * is then added to the tray and the tooltip format is read last. An exception is printed and
	 * the remaining steps are skipped.
	 */
	protected void initTrayIcon()
	{
		if (PlatformVersion.getMajor() >= 6 && SystemTray.isSupported())
		{
			try
			{
				PopupMenu popup = new PopupMenu();
				mniOpen =
						addAction(popup, getAction(stringTable[31]));
				mniPaste =
						addAction(popup, getAction(stringTable[30]));
				mniPasteAndSend =
						addAction(popup, getAction(stringTable[23]));

				popup.addSeparator();

				addAction(popup, getAction(stringTable[25]));
				addAction(popup, getAction(stringTable[27]));

				setupMenuItem(pmnuAccounts);
				popup.add(pmnuAccounts);
				buildAccountsPopupMenu();

				popup.addSeparator();

				addAction(popup, getAction(stringTable[20]));
				addAction(popup, getAction(stringTable[28]));
				addAction(popup, getAction(stringTable[21]));

				popup.addSeparator();

				addAction(popup, getAction(stringTable[22]));
				addAction(popup, getAction(stringTable[24]));
				addAction(popup, getAction(stringTable[29]));

				popup.addSeparator();

				addAction(popup, getAction(stringTable[26]));
				// The active image is used at creation; setTrayIconActive swaps it later.
				fTrayIcon =
						new TrayIcon(getTrayIcon(true).getImage(), null, popup);

				fTrayIcon.addActionListener(this);
				SystemTray.getSystemTray().add(fTrayIcon);

				// Objects.toString substitutes fallback text when the resource is missing, so
				// MessageFormat is never constructed from null.
				fTrayTooltipFormat =
						new MessageFormat(Objects.toString(fApplication
								.getContext()
								.getResourceMap()
								.getString(stringTable[32], new Object[0]), ""));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Picks a resource name by platform type, using a default for platforms other than macOS and
	 * Linux, and falls back to the application's small icon when the resource map has no such
	 * image.
	 */
	protected ImageIcon getTrayIcon(boolean active)
	{
		String iconName;

		iconName = stringTable[14];
		if (fApplication.getApplicationPlatform()
				.getType() == ApplicationPlatform.Type.MACOSX)
		{
			iconName = stringTable[15];
		}
		if( fApplication.getApplicationPlatform()
				.getType() == ApplicationPlatform.Type.LINUX)
		{
			iconName = stringTable[13];
		}
		ImageIcon icon = fApplication.getContext().getResourceMap().getImageIcon(iconName);
		return icon != null ? icon : fApplication.getIconFor(IconSize.SMALL);
	}

	/**
	 * Stops shortcuts first, then removes the tray icon; the removal is skipped when no icon was
	 * ever created.
	 */
	public void release()
	{
		fShortcutManager.stop();
		releaseTrayIcon();
	}

	protected void releaseTrayIcon()
	{
		if (PlatformVersion.getMajor() >= 6 && SystemTray.isSupported()
				&& fTrayIcon != null)
		{
			SystemTray.getSystemTray().remove(fTrayIcon);
			fTrayIcon = null;
		}
	}

	/**
	 * On macOS with scripting, the answer comes from a script. Otherwise, version 6+ counts only
	 * frame visibility, while older versions also require NORMAL state, because
	 * defaultSetFrameVisible hides there by iconifying.
	 */
	public boolean isFrameVisible()
	{
		if (isMacOSX() && isAppleScriptEnabled())
		{
			return macIsVisible();
		}
		else
		{
			if (PlatformVersion.getMajor() >= 6)
			{
				return fApplication.getMainFrame().isVisible();
			}
			else
			{
				return fApplication.getMainFrame().isVisible()
						&& (fApplication.getMainFrame().getExtendedState() == Frame.NORMAL);
			}
		}
	}

	/**
	 * True only on Windows, while the one-shot flag is still set and the user setting allows the
	 * message.
	 */
	public boolean isShowTrayMessageOnMinimize()
	{
		return fShowTrayMessageOnMinimize
				&& AppSettings.isTrayMessageEnabled()
				&& (fApplication.getApplicationPlatform().getType() == ApplicationPlatform.Type.WINDOWS);
	}

	/**
	 * Uses the same test as isFrameVisible to choose the scripted or Swing path, so showing,
	 * hiding and querying stay on one mechanism.
	 */
	public void setFrameVisible(boolean visible)
	{
		if (isMacOSX() && isAppleScriptEnabled())
		{
			macSetFrameVisible(visible);
		}
		else
		{
			defaultSetFrameVisible(visible);
		}
	}

	/**
	 * After showing, focus goes to the main frame, and the main view either refreshes its active
	 * panel or falls back to its default view.
	 */
	protected void macSetFrameVisible(boolean visible)
	{
		macSetVisible(visible);
		if (visible)
		{
			fApplication.getMainFrame().requestFocus();
			MainView mv = fApplication.getMainView();
			if (mv.getActivePanel() != null)
			{
				mv.getActivePanel().refresh();
			}
			else
			{
				mv.showDefault();
			}
		}
	}

	/**
	 * Version 6+ hides the frame to the tray and shows the one-time balloon on the first hide,
	 * while older versions iconify instead. When showing, an iconified frame is restored before
	 * toFront so it does not stay minimized, and the main view is refreshed as in the macOS path.
	 */
	protected void defaultSetFrameVisible(boolean visible)
	{
		JFrame frame = fApplication.getMainFrame();
		if (PlatformVersion.getMajor() >= 6)
		{
			frame.setVisible(visible);
			if (!visible && isShowTrayMessageOnMinimize())
			{
				// Cleared before the message is shown, so later hides cannot repeat it.
				fShowTrayMessageOnMinimize = false;
				displayTrayMessage(stringTable[0]);
			}
		}
		else
		{
			frame.setExtendedState(visible ? Frame.NORMAL : Frame.ICONIFIED);
		}

		if (visible)
		{
			if (frame.getExtendedState() == Frame.ICONIFIED)
			{
				frame.setExtendedState(Frame.NORMAL);
			}
			frame.toFront();
			frame.requestFocus();
			MainView mv = fApplication.getMainView();
			if (mv.getActivePanel() != null)
			{
				mv.getActivePanel().refresh();
			}
			else
			{
				mv.showDefault();
			}
		}
	}

	/**
	 * Does nothing before version 6 or off Windows. On Windows it relies on fTrayIcon having been
	 * created by initTrayIcon.
	 */
	public void displayTrayMessage(String message)
	{
		if (PlatformVersion.getMajor() >= 6
				&& fApplication.getApplicationPlatform().getType() == ApplicationPlatform.Type.WINDOWS)
		{
			fTrayIcon
					.displayMessage(fApplication.getAppTitle(), message,
							TrayIcon.MessageType.INFO);
		}
	}

	/**
	 * Uses the tray balloon on Windows with version 6+, and otherwise a version dialog with no
	 * parent window.
	 */
	public void displayUpdateAvailableMessage()
	{
		String txt = stringTable[40];

		if (PlatformVersion.getMajor() >= 6
				&& this.fApplication.getApplicationPlatform().getType() == ApplicationPlatform.Type.WINDOWS)
		{
			displayTrayMessage(txt);
		}
		else
		{
			MPDApplication.showVersionMessage(null, txt, true);
		}
	}

	/**
	 * Returned as Object, so callers cast it. The result is cached after the first successful
	 * lookup; while it stays null, each call asks a new ScriptEngineManager again.
	 */
	protected Object getAppleScriptEngine()
	{
		if (fAppleScriptEngine == null && isAppleScriptEnabled())
		{
			fAppleScriptEngine =
					new ScriptEngineManager()
							.getEngineByName(stringTable[18]);
		}
		return fAppleScriptEngine;
	}

	/**
	 * The script argument is a class-relative resource path, and try-with-resources closes the
	 * reader after eval. A missing resource makes the reader constructor throw, and every caller
	 * catches and prints that.
	 */
	protected Object appleScriptEngineEval(String script) throws Exception
	{
		ScriptEngine engine = (ScriptEngine) getAppleScriptEngine();
		if (engine != null)
		{
			try (InputStreamReader reader = new InputStreamReader(getClass()
					.getResourceAsStream(script)))
			{
				return engine.eval(reader);
			}
		}
		return null;
	}

	/**
	 * Appends the full version to a stored prefix, so the resulting property name differs for each
	 * version.
	 */
	protected String getDockIconVisibleProperty()
	{
		return stringTable[42] + new VersionInfo().getFullVersion();
	}

	/**
	 * Stays true off macOS, without scripting, or when the script throws. Otherwise the script
	 * result counts as visible only when it equals one of two accepted texts, the second compared
	 * ignoring case.
	 */
	public boolean isDockIconVisible()
	{
		boolean visible = true;
		if (isMacOSX() && isAppleScriptEnabled())
		{
			try
			{
				Object result = appleScriptEngineEval(APPLE_SCRIPT_IS_DOC_ICON_VISIBLE);
				visible =
						"".equals(result) || stringTable[39].equalsIgnoreCase((String) result);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return visible;
	}

	/**
	 * Runs a script only when the requested state differs from the current one, which costs a
	 * query script first. It then queues a DockIconUpdater on the event thread.
	 */
	public void setDockIconVisible(boolean visible)
	{
		if (isAppleScriptEnabled() && visible != isDockIconVisible())
		{
			try
			{
				if (visible)
				{
					appleScriptEngineEval(APPLE_SCRIPT_SHOW_DOCK_ICON);
				}
				else
				{
					appleScriptEngineEval(APPLE_SCRIPT_HIDE_DOCK_ICON);
				}
				SwingUtilities.invokeLater(new DockIconUpdater(this));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * True only on Windows when Install4JSupport exists and reports itself enabled; the
	 * short-circuit check keeps isEnabled from being called on null.
	 */
	public boolean isLaunchAtWindowsStartup()
	{
		boolean enabled;
		enabled = isWindows() && getInstall4JSupport() != null;
		if (enabled)
		{
			enabled = getInstall4JSupport().isEnabled();
		}
		return enabled;
	}

	public void setLaunchAtWindowsStartup(boolean enabled)
	{
		if (isWindows() && getInstall4JSupport() != null)
		{
			getInstall4JSupport().setEnabled(enabled);
		}
	}

	/**
	 * Scripting is on for platform major version 6+ unless one particular launch argument is
	 * present. The launch arguments are copied into a HashSet for the lookup, and this is
	 * recomputed on every call.
	 */
	public boolean isAppleScriptEnabled()
	{
		return PlatformVersion.getMajor() >= 6
				&& !new HashSet<String>(Arrays.asList(fApplication
						.getLaunchArgs())).contains(stringTable[41]);
	}

	public boolean isMacOSX()
	{
		return fApplication.getApplicationPlatform().getType()
				.equals(ApplicationPlatform.Type.MACOSX);
	}

	public boolean isWindows()
	{
		return fApplication.getApplicationPlatform().getType()
				.equals(ApplicationPlatform.Type.WINDOWS);
	}

	/**
	 * Starts a new process from a two-element command, waits one second, then exits this
	 * application. Off macOS it does nothing, and a failure is printed without exiting.
	 */
	public void macRelaunch()
	{
		if (isMacOSX())
		{
			try
			{
				Runtime.getRuntime().exec(
						new String[]
						{ stringTable[16], stringTable[17] });
				Thread.sleep(1000);
				fApplication.exit();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Computed once and cached: true only when the look-and-feel class name equals a stored name
	 * and the platform is macOS.
	 */
	public boolean isMacOSXLookAndFeel()
	{
		if (fMacOSXLookAndFeel == null)
		{
			fMacOSXLookAndFeel =
					!UIManager.getLookAndFeel().getClass().getName()
							.equals(stringTable[5])
							|| !isMacOSX() ? Boolean.FALSE : Boolean.TRUE;
		}
		return fMacOSXLookAndFeel;
	}

	protected void macActivate()
	{
		if (isMacOSX() && isAppleScriptEnabled())
		{
			try
			{
				appleScriptEngineEval(APPLE_SCRIPT_ACTIVATE);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * A hidden dock icon selects a different hide script, while showing uses the same script in
	 * both cases. Because the dock state is queried first, each call evaluates two scripts.
	 */
	protected void macSetVisible(boolean visible)
	{
		if (isAppleScriptEnabled())
		{
			try
			{
				if (!isDockIconVisible())
				{
					appleScriptEngineEval(visible ? APPLE_SCRIPT_SHOW
							: APPLE_SCRIPT_HIDE_DOCKLESS);
					return;
				}

				appleScriptEngineEval(visible ? APPLE_SCRIPT_SHOW
						: APPLE_SCRIPT_HIDE);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Visible only when the script returns the Long value 1. It defaults to true when scripting is
	 * off, and an exception also leaves it true.
	 */
	protected boolean macIsVisible()
	{
		boolean visible = true;
		if (isAppleScriptEnabled())
		{
			try
			{
				Object result = appleScriptEngineEval(APPLE_SCRIPT_IS_VISIBLE);
				visible = new Long(1).equals(result);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return visible;
	}

	/**
	 * SwingUtilities.invokeLater runs the OpenTask later on the event dispatch thread, whatever
	 * thread calls this.
	 */
	public void open(PasteAction action)
	{
		SwingUtilities.invokeLater(new OpenTask(this, action));
	}

	/**
	 * Each action of this kind first calls checkTrayActionEnabled and does nothing, apart from the
	 * beep, while an owned window is showing.
	 */
	@org.jdesktop.application.Action
	public void open()
	{
		if (checkTrayActionEnabled())
		{
			fApplication.showMainFrame();
		}
	}

	/**
	 * PasteAction.TRAY_MENU here versus RUN in pasteAndSend is the only difference between the two
	 * actions.
	 */
	@org.jdesktop.application.Action
	public void paste()
	{
		if (checkTrayActionEnabled())
		{
			fApplication.handleTransfer(PasteAction.TRAY_MENU, null);
		}
	}

	@org.jdesktop.application.Action
	public void pasteAndSend()
	{
		if (checkTrayActionEnabled())
		{
			fApplication.handleTransfer(PasteAction.RUN, null);
		}
	}

	@org.jdesktop.application.Action
	public void quit()
	{
		if (checkTrayActionEnabled())
		{
			fApplication.exit();
		}
	}

	@org.jdesktop.application.Action(kind = ApplicationAction.Kind.ABOUT)
	public void about()
	{
		if (checkTrayActionEnabled())
		{
			fApplication.about();
		}
	}

	@org.jdesktop.application.Action
	public void settings()
	{
		if (checkTrayActionEnabled())
		{
			fApplication.showSettings();
		}
	}

	/**
	 * The URL actions from here to rate share one pattern: read a URL from the resource map by
	 * key, skip silently when it is missing, and hand it to openURL. None of them calls
	 * checkTrayActionEnabled.
	 */
	@org.jdesktop.application.Action
	public void visitSite()
	{
		String url =
				fApplication.getContext().getResourceMap()
						.getString(stringTable[33], new Object[0]);
		try
		{
			if (url != null)
			{
				openURL(url);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@org.jdesktop.application.Action
	public void feedback()
	{
		String url =
				fApplication.getContext().getResourceMap()
						.getString(stringTable[9], new Object[0]);
		try
		{
			if (url != null)
			{
				openURL(url);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@org.jdesktop.application.Action
	public void help()
	{
		String url =
				fApplication.getContext().getResourceMap()
						.getString(stringTable[19], new Object[0]);
		try
		{
			if (url != null)
			{
				openURL(url);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@org.jdesktop.application.Action
	public void support()
	{
		String url =
				fApplication.getContext().getResourceMap()
						.getString(stringTable[7], new Object[0]);
		try
		{
			if (url != null)
			{
				openURL(url);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@org.jdesktop.application.Action
	public void tellFriend()
	{
		String url =
				fApplication.getContext().getResourceMap()
						.getString(stringTable[6], new Object[0]);
		try
		{
			if (url != null)
			{
				openURL(url);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@org.jdesktop.application.Action
	public void giftApp()
	{
		String url =
				fApplication.getContext().getResourceMap()
						.getString(stringTable[38], new Object[0]);
		try
		{
			if (url != null)
			{
				openURL(url);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@org.jdesktop.application.Action
	public void rate()
	{
		String url =
				fApplication.getContext().getResourceMap()
						.getString(stringTable[43], new Object[0]);
		try
		{
			if (url != null)
			{
				openURL(url);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Only events whose source is the tray icon are handled, because menu items send their events
	 * straight to their actions. The default action receives a fresh event whose source is the
	 * icon.
	 */
	public void actionPerformed(final ActionEvent e)
	{
		if (e.getSource() == fTrayIcon && fDefaultAction != null
				&& checkTrayActionEnabled())
		{
			fDefaultAction.actionPerformed(new ActionEvent(fTrayIcon,
					ActionEvent.ACTION_PERFORMED, ""));
		}
	}

	public boolean checkTrayActionEnabled()
	{
		boolean result = isTrayActionEnabled();
		if (!result)
		{
			Toolkit.getDefaultToolkit().beep();
		}
		return result;
	}

	/**
	 * False as soon as any window owned by the main frame is showing, such as an open dialog; with
	 * no owned windows the result is true.
	 */
	public boolean isTrayActionEnabled()
	{
		boolean result = true;
		for (Window w : fApplication.getMainFrame().getOwnedWindows())
		{
			if (w.isShowing())
			{
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * Skips the image change when the state is unchanged; the first call always applies it because
	 * the cache starts null. Unboxing requires a non-null argument, and update only calls this
	 * once fTrayIcon exists.
	 */
	protected void setTrayIconActive(Boolean active)
	{
		if (fTrayIconActive == null
				|| fTrayIconActive.booleanValue() != active.booleanValue())
		{
			fTrayIconActive =
					(active.booleanValue() ? Boolean.TRUE : Boolean.FALSE);
			fTrayIcon.setImage(fTrayIconActive.booleanValue() ? getTrayIcon(
					true).getImage() : getTrayIcon(false).getImage());
		}
	}

	protected void setTrayIconTooltipActive(Boolean active)
	{
		if (fTrayIconTooltipActive == null
				|| fTrayIconTooltipActive.booleanValue() != active
						.booleanValue())
		{
			fTrayIconTooltipActive =
					(active.booleanValue() ? Boolean.TRUE : Boolean.FALSE);
			updateTrayIconToolTip(active);
		}
	}

	/**
	 * Fills the format with the current account's text, or a stored placeholder when no account is
	 * selected. When not active, a resource string is supplied as the second argument; when
	 * active, that argument is left blank.
	 */
	protected void updateTrayIconToolTip(Boolean active)
	{
		if (fTrayIcon != null)
		{
			Account account = fApplication.getCurrentAccount();
			fTrayIcon
					.setToolTip(fTrayTooltipFormat
							.format(new Object[]
							{
									account != null
											? account.toString()
											: stringTable[35],
									!active.booleanValue()
											? (fApplication
													.getContext()
													.getResourceMap()
													.getString(
															stringTable[34],
															new Object[0]))
											: "" }));
		}
	}

	/**
	 * Does nothing before the tray icon exists. Otherwise it syncs image and tooltip with the
	 * login state, then makes the action named by the application the default, which bolds its
	 * menu item.
	 */
	public void update()
	{
		if (fTrayIcon != null)
		{
			setTrayIconActive(fApplication.isLoggedIn());
			setTrayIconTooltipActive(fApplication.isLoggedIn());
			setDefaultAction(getAction(fApplication.getDefaultTrayActionName()));
		}
	}

	/**
	 * On version 6+ it prefers java.awt.Desktop browsing when BROWSE is supported and returns
	 * after that. Otherwise it falls back to BrowserLauncher. A malformed URL makes new URI throw,
	 * and that is caught and printed without trying the fallback.
	 */
	public static void openURL(String url)
	{
		try
		{
			if (PlatformVersion.getMajor() >= 6)
			{
				if (Desktop.isDesktopSupported()
						&& Desktop.getDesktop()
								.isSupported(Desktop.Action.BROWSE))
				{
					URI uri = new URI(url);
					Desktop.getDesktop().browse(uri);
					return;
				}
			}
			BrowserLauncher.openURL(url);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * True only when the script returns a number above zero. Off macOS, without scripting, with a
	 * null result or on any exception (including a failed Number cast), it stays false.
	 */
	public boolean isGrowlInstalled()
	{
		boolean result = false;
		if (isMacOSX() && isAppleScriptEnabled())
		{
			try
			{
				Number results = (Number) appleScriptEngineEval(APPLE_SCRIPT_COUNT_GROWL);
				result =
						results != null && results.intValue() > 0;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * On macOS it opens the application's update URL, or shows a warning when that URL has no
	 * value. Elsewhere it runs the updater only when Install4JSupport is available, and otherwise
	 * does nothing.
	 */
	public void launchUpdater()
	{
		try
		{
			if (isMacOSX())
			{
				String url = fApplication.getUpdateUrl();
				if (!StringUtils.noValue(url))
				{
					openURL(url);
				}
				else
				{
					MPDApplication.showWarning(null, stringTable[4]);
				}
			}
			else if (getInstall4JSupport() != null)
			{
				getInstall4JSupport().runUpdater();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Loads all three icons together on the first call; a non-null icoAccount is taken to mean the
	 * other two are loaded as well.
	 */
	protected static void loadAccountIcons()
	{
		if (icoAccount == null)
		{
			ResourceMap resourceMap =
					MPDApplication.getInstance().getContext()
							.getResourceMap();

			icoAccount = resourceMap.getImageIcon(stringTable[11]);
			icoAccountAdd = resourceMap.getImageIcon(stringTable[10]);
			icoAccountLoggedIn =
					resourceMap.getImageIcon(stringTable[12]);
		}
	}

	/**
	 * Uses a fresh engine for each call rather than the cached one. The function name and data go
	 * into two engine-scope bindings under stored keys before the reader is evaluated in that
	 * context.
	 */
	public Object invokeAppleScriptMethod(Reader reader, String func,
			Object data) throws ScriptException
	{
		ScriptEngine engine =
				new ScriptEngineManager().getEngineByName(stringTable[18]);
		ScriptContext context = engine.getContext();
		Bindings bindings = context.getBindings(ScriptContext.ENGINE_SCOPE);
		bindings.put(stringTable[45], func);
		bindings.put(stringTable[44], data);
		return engine.eval(reader, context);
	}

	/*
	 * Accounts
	 */

	public void propertyChange(PropertyChangeEvent evt)
	{
		// Ignores events from any other source. One property moves the default mark from the old
		// account's item to the new one, another rebuilds the whole submenu, and both refresh the
		// tooltip.
		if (evt.getSource() == fApplication.getAccountList())
		{
			String propertyName = evt.getPropertyName();
			if (stringTable[2]
					.equals(propertyName))
			{
				updateDefaultAccountMenuItem((Account) evt
						.getOldValue(), (Account) evt
						.getNewValue());
				updateTrayIconToolTip(fApplication.isLoggedIn());
			}
			else if (stringTable[1]
					.equals(propertyName))
			{
				buildAccountsPopupMenu();
				updateTrayIconToolTip(fApplication.isLoggedIn());
			}
		}
	}

	/**
	 * Either account may be null or missing from the map; getMenuItem then returns null and that
	 * side is skipped.
	 */
	private void updateDefaultAccountMenuItem(Account oldAccount,
			Account newAccount)
	{
		AccountMenuItem menuItem = getMenuItem(oldAccount);
		if (menuItem != null)
		{
			menuItem.setDefault(false);
		}
		menuItem = getMenuItem(newAccount);
		if (menuItem != null)
		{
			menuItem.setDefault(true);
		}
	}

	protected AccountMenuItem getMenuItem(Account account)
	{
		return account != null ? fAccountMenuItemMap
				.get(account) : null;
	}

	/**
	 * Clears the map and the submenu first so stale items disappear, then adds one item per
	 * account, marking the current account by reference equality. The separator is added only when
	 * accounts were added, so with two accounts the submenu holds item, item, separator, add item,
	 * and with none it holds only the add item.
	 */
	protected void buildAccountsPopupMenu()
	{
		fAccountMenuItemMap.clear();
		pmnuAccounts.removeAll();

		for (Account account : fApplication.getAccountList().getAccounts())
		{
			AccountMenuItem menuItem = new AccountMenuItem(this, account);
			fAccountMenuItemMap.put(account, menuItem);
			if (fApplication.getCurrentAccount() == account)
			{
				menuItem.setDefault(true);
			}
			pmnuAccounts.add(menuItem);
		}
		if (pmnuAccounts.getItemCount() > 0)
		{
			pmnuAccounts.addSeparator();
		}
		pmnuAccounts.add(new AddAccountMenuItem(this));
	}

	/**
	 * Returns null for a null stroke, or for one with no modifiers and no defined key code.
	 * Modifier text comes first; when a key code is defined and modifiers are present,
	 * ACDELERATOR_DELIMITER joins the modifier text to the key name from KeyEvent.getKeyText.
	 */
	public static String formatKeyStroke(KeyStroke ks)
	{
		String text = null;
		if (ks != null)
		{
			int mods = ks.getModifiers();
			if (mods > 0)
			{
				text = KeyEvent.getKeyModifiersText(mods);
			}
			if (text != null && MPDApplication.isMacOS())
			{
				text = text.replace("", "");
			}
			int key = ks.getKeyCode();
			if (key != KeyEvent.VK_UNDEFINED)
			{
				if (text == null)
				{
					text = "";
				}
				if (mods > 0)
				{
					text += ACDELERATOR_DELIMITER;
				}

				if (key != KeyEvent.VK_UNDEFINED)
				{
					text += KeyEvent.getKeyText(key);
				}
				else
				{
					text += ks.getKeyChar();
				}
			}
		}

		return text;
	}

	/**
	 * Returns null unless the trimmed text starts with DELIMITER_ARG_START and contains
	 * DELIMITER_ARG_END. The text between the markers is split into pairs by DELIMITER_ARG, and
	 * each pair into key and value by DELIMITER_ARG_VALUE. Only pairs that split into exactly two
	 * parts are kept, trimmed, and a later duplicate key overwrites an earlier one. The map is
	 * created on the first valid pair, so a block with none still yields null.
	 */
	public final static Map<String, String> parseOpenArguments(String userData)
	{
		Map<String, String> result = null;
		if (userData != null)
		{
			userData = userData.trim();
			if (userData.startsWith(DELIMITER_ARG_START))
			{
				int end = userData.indexOf(DELIMITER_ARG_END);
				if (end != -1)
				{
					userData =
							userData.substring(DELIMITER_ARG_START.length(),
									end);
					for (String arg : userData.split(DELIMITER_ARG))
					{
						String[] values = arg.split(DELIMITER_ARG_VALUE);
						if (values.length == 2)
						{
							if (result == null)
							{
								result = new HashMap<String, String>();
							}
							result.put(values[0].trim(), values[1].trim());
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * When the trimmed text opens with the argument block, returns everything after the end
	 * marker. Otherwise it returns the original untrimmed input unchanged, including null.
	 */
	public final static String parseOpenData(String userData)
	{
		String result = userData;
		if (userData != null)
		{
			userData = userData.trim();
			if (userData.startsWith(DELIMITER_ARG_START))
			{
				int end = userData.indexOf(DELIMITER_ARG_END);
				if (end != -1)
				{
					result =
							userData.substring(end + DELIMITER_ARG_END.length(),
									userData.length());
				}
			}
		}
		return result;
	}

	// First step of decoding the masked string constants: single characters get an extra mask.
	private static char[] prepareChars(String text)
	{
		char[] chars = text.toCharArray();
		if (chars.length == 1)
		{
			// This XOR comes before decodeChars applies its position-0 key, so a one-character
			// input is XORed twice.
			chars[0] ^= 0x50;
		}
		return chars;
	}

	// Second step: every character is XORed with a five-value rolling key.
	private static String decodeChars(char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			// The key cycles with period five, so for example index 7 uses the same key as index
			// 2.
			switch (i % 5)
			{
				case 0:
					key = 34;
					break;
				case 1:
					key = 110;
					break;
				case 2:
					key = 15;
					break;
				case 3:
					key = 120;
					break;
				default:
					key = 80;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interning makes equal decoded values share a single String instance.
		return new String(chars).intern();
	}
}
