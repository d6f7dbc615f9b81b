/*
 * Runs the program on the Swing Application Framework: startup loads the account list, phone book
 * and recent numbers, builds an undecorated main frame with the custom title bar above the
 * MainView, and may sign the current account in. Other parts reach the shared state through
 * getApp(). Each change to the sign-in state or the current account ends in update(), which pushes
 * it to the tray, the view shown and the registered components. shutdown saves the accounts and
 * releases the desktop integration.
 */
package com.jp.app.mpd.gui;

import com.jp.app.mpd.VersionInfo;
import com.jp.app.mpd.gui.phone.PhoneBook;
import com.jp.app.mpd.gui.phone.RecentPhoneNumbers;
import com.jp.app.mpd.gui.uikit.DesktopIntegration;
import com.jp.app.mpd.service.PhoneService;

import dev.kit.hud.PlatformVersion;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationPlatform;

/** The program: its state (accounts, phone book, recent numbers, main frame) and the calls its parts make. */
public class MPDApplication extends Application {

  public static int counter;

  /**
   * Components that update() repaints; they are added through addUpdatable and never removed.
   */
  static final List<JComponent> updatables = new ArrayList<JComponent>();

  /**
   * Holds main's arguments so startup can check whether any were given; it stays empty when the
   * program is not started through main.
   */
  static String[] fLaunchArgs = new String[0];

  protected AccountList fAccounts;

  protected PhoneBook fPhoneBook = new PhoneBook();

  protected RecentPhoneNumbers fRecentPhoneNumbers = new RecentPhoneNumbers();

  protected DesktopIntegration fDesktopIntegration;

  protected JFrame fMainFrame;

  protected MainView fMainView;

  public static void main(String[] args) {
    // Stored before launch, because startup runs inside launch and reads them there.
    fLaunchArgs = args;
    launch(MPDApplication.class, args);
  }

  @Override
  protected void startup() {
    // Built first, because the automatic sign-in and the account accessors below all go through
    // this list.
    fAccounts = new AccountList(getPrefs().node("accounts"));
    try {
      // A missing or unreadable phone book is printed and skipped, so startup goes on with an
      // empty book; the recent numbers load the same way.
      fPhoneBook.load(new File(getDataDir(), "phonebook.json"));
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      fRecentPhoneNumbers.load(new File(getDataDir(), "recent.txt"));
    } catch (Exception e) {
      e.printStackTrace();
    }
    fDesktopIntegration = new DesktopIntegration(this);
    fMainFrame = new JFrame(getAppTitle());
    // No system decoration: MPDFrameTilePane at the top acts as the title bar, and closing only
    // hides the frame, so the program keeps running.
    fMainFrame.setUndecorated(true);
    fMainFrame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
    fMainFrame.setIconImage(getIconFor(IconSize.SMALL).getImage());
    fMainView = new MainView();
    fMainFrame.getContentPane().add(new MPDFrameTilePane(), BorderLayout.NORTH);
    fMainFrame.getContentPane().add(fMainView, BorderLayout.CENTER);
    fMainFrame.pack();
    fMainFrame.setLocationRelativeTo(null);
    // Runs after the frame is built and packed, and before the first update() that reaches the
    // tray.
    fDesktopIntegration.init();
    // Signs in automatically only when a current account exists and has a stored password.
    if (getCurrentAccount() != null && getCurrentAccount().getPassword() != null)
      loginWith(getLoginName(), getLoginPassword());
    // The phone view is made active before update(), so update() can reach it through
    // getActivePanel().
    fMainView.showDefault();
    fMainFrame.setVisible(true);
    update();
    // Any launch argument makes startup open the desktop integration with the TRAY_MENU source.
    if (fLaunchArgs.length > 0)
      fDesktopIntegration.open(PasteAction.TRAY_MENU);
  }

  @Override
  protected void shutdown() {
    // The null checks let shutdown run even when startup ended before these fields were set.
    if (fAccounts != null)
      fAccounts.save();
    if (fDesktopIntegration != null)
      fDesktopIntegration.release();
  }

  public static MPDApplication getApp() {
    return (MPDApplication) Application.getInstance();
  }

  public static MPDApplication getInstance() {
    return getApp();
  }

  public static File getDataDir() {
    String home = System.getProperty("mpd.home");
    // With -Dmpd.home=/x the directory is /x; otherwise it is ".mpd" under the user's home.
    File dir = home != null ? new File(home) : new File(System.getProperty("user.home"), ".mpd");
    // The directory is created on every call if it is missing; the result of mkdirs is not
    // checked.
    dir.mkdirs();
    return dir;
  }

  public Preferences getPrefs() {
    return Preferences.userNodeForPackage(MPDApplication.class);
  }

  public String getAppTitle() {
    return "MPD";
  }

  public ImageIcon getIconFor(IconSize size) {
    // SMALL gives "resources/mpd-16.png", resolved relative to this class's package.
    URL url = MPDApplication.class.getResource("resources/mpd-" + size.getSize() + ".png");
    return new ImageIcon(url);
  }

  public static boolean isMacOS() {
    return getApp().getApplicationPlatform().getType() == ApplicationPlatform.Type.MACOSX;
  }

  /** The Java major version, which decides whether files are read and written in their charset. */
  public static int getJavaVersion() {
    return PlatformVersion.getMajor();
  }

  public static void addUpdatable(JComponent component) {
    updatables.add(component);
  }

  /** Tells the tray, the view shown and the registered components that the sign-in state or account changed. */
  protected void update() {
    if (fDesktopIntegration != null)
      fDesktopIntegration.update();
    if (fMainView != null && fMainView.getActivePanel() != null)
      fMainView.getActivePanel().update();
    for (JComponent component : updatables)
      component.repaint();
  }

  public AccountList getAccountList() {
    return fAccounts;
  }

  public Account getCurrentAccount() {
    return fAccounts.getCurrent();
  }

  public void setCurrentAccount(Account account) {
    fAccounts.setCurrent(account);
    update();
  }

  public String getLoginName() {
    return getCurrentAccount() != null ? getCurrentAccount().getName() : null;
  }

  public String getLoginPassword() {
    return getCurrentAccount() != null ? getCurrentAccount().getPassword() : null;
  }

  /** Signs the current account in through the phone service; a refusal is shown as a warning. */
  public void loginWith(String login, String password) {
    try {
      // The session string returned by the phone service is stored on the account, which fires
      // PROP_SESSION; on IOException the session stays as it was and the exception's message is
      // shown.
      getCurrentAccount().setSession(PhoneService.login(login, password));
    } catch (IOException e) {
      showWarning(fMainFrame, e.getMessage());
    }
    // Runs whether or not the sign-in worked, so the tray and the views show the resulting state.
    update();
  }

  /** Whether the current account is signed in. */
  public boolean isLoggedIn() {
    return getCurrentAccount() != null && getCurrentAccount().getSession() != null;
  }

  /** The login of the signed-in account, null while signed out. */
  public String getLoggedInName() {
    return isLoggedIn() ? getLoginName() : null;
  }

  public void clearSession() {
    if (getCurrentAccount() != null)
      getCurrentAccount().setSession(null);
    update();
  }

  public PhoneBook getPhoneBook() {
    return fPhoneBook;
  }

  public RecentPhoneNumbers getRecentPhoneNumbers() {
    return fRecentPhoneNumbers;
  }

  public DesktopIntegration getDesktopIntegration() {
    return fDesktopIntegration;
  }

  public JFrame getMainFrame() {
    return fMainFrame;
  }

  public MainView getMainView() {
    return fMainView;
  }

  public String[] getLaunchArgs() {
    return fLaunchArgs;
  }

  /** Whether contact names are built last name first. */
  public boolean isLastNameFirst() {
    return getPrefs().getBoolean("lastNameFirst", false);
  }

  /** The name of the tray icon's default action. */
  public String getDefaultTrayActionName() {
    // Always the first of the desktop integration's action names.
    return DesktopIntegration.TRAY_ACTION_NAMES[0];
  }

  /** The address of the newer version, null while none is known. */
  public String getUpdateUrl() {
    return getPrefs().get("updateUrl", null);
  }

  public boolean isUpdateAvailable() {
    return getUpdateUrl() != null;
  }

  public boolean isGrowlEnabled() {
    // Growl is checked only on macOS; elsewhere this is false without asking the desktop
    // integration.
    return isMacOS() && fDesktopIntegration.isGrowlInstalled();
  }

  public static void setFrameVisible(boolean visible) {
    getApp().fDesktopIntegration.setFrameVisible(visible);
  }

  public void showMainFrame() {
    setFrameVisible(true);
  }

  public void showSettings() {
    showMainFrame();
    fMainView.showOptions();
  }

  public void about() {
    showSettings();
    fMainView.getOptionsView().showAbout();
  }

  /**
   * Puts the text (null: the clipboard's) into the phone view; RUN sends it too.
   */
  public void handleTransfer(PasteAction action, String text) {
    // A clipboard that is empty, busy or holds no text leaves text as null.
    if (text == null) {
      try {
        text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
      } catch (Exception e) {
        text = null;
      }
    }
    showMainFrame();
    fMainView.showDefault();
    // Only RUN sends the number; RUN_ALT and TRAY_MENU only put it into the phone view.
    fMainView.getPhoneView().transfer(text, action == PasteAction.RUN);
  }

  public static void showWarning(Component parent, String message) {
    JOptionPane.showMessageDialog(parent, message, getApp().getAppTitle(), JOptionPane.WARNING_MESSAGE);
  }

  /** Shows the version message; when an update is offered, yes runs the updater. */
  public static void showVersionMessage(Component parent, String message, boolean offerUpdate) {
    String title = getApp().getAppTitle() + ' ' + new VersionInfo().getVersion();
    if (!offerUpdate) {
      JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    } else if (JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION)
        == JOptionPane.YES_OPTION) {
      getApp().fDesktopIntegration.launchUpdater();
    }
  }
}
