package com.jp.app.mpd.gui;

import static com.jp.app.mpd.gui.ModalHelper.edt;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JMenuItem;

import org.junit.Before;
import org.junit.Test;

public class MPDApplicationTest {
  MPDApplication app;
  MPDFrameTilePane bar;
  Account a = new Account("a@one", "pa"), b = new Account("b", "pb");

  /** Starts the program once; gives it the accounts a and b, a current and signed in. */
  @Before
  public void start() throws Exception {
    app = ModalHelper.app();
    bar = (MPDFrameTilePane) ((BorderLayout) app.getMainFrame().getContentPane().getLayout())
        .getLayoutComponent(BorderLayout.NORTH);
    edt(() -> {
      app.getAccountList().getAccounts().clear();
      app.getAccountList().getAccounts().addAll(Arrays.asList(a, b));
      app.getAccountList().save();
      app.setCurrentAccount(a);
      app.loginWith("a@one", "pa");
      app.showMainFrame();
      app.getMainView().showDefault();
    });
  }

  @Test
  public void startShowsTitleBarAndPhoneViewAndReachesOptions() throws Exception {
    assertTrue(app.getMainFrame().isVisible() && app.getMainFrame().isUndecorated());
    assertSame(app.getMainView().getPhoneView(), app.getMainView().getActivePanel());
    edt(() -> app.getMainView().btnOptions.doClick());
    assertSame(app.getMainView().getOptionsView(), app.getMainView().getActivePanel());
  }

  @Test
  public void titleBarHidesWindowAndSwitchesAccounts() throws Exception {
    edt(() -> bar.btnClose.doClick());
    assertFalse(app.getMainFrame().isVisible());
    edt(() -> {
      app.showMainFrame();
      bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
    });
    assertFalse(app.getMainFrame().isVisible());
    edt(() -> {
      app.showMainFrame();
      bar.btnAccount.doClick();
    });
    // a, b, separator, the add entry
    assertEquals(4, bar.pmnuChnageAccount.getComponentCount());
    assertEquals("a@one", bar.btnAccount.getText());
    assertEquals("one", bar.lblMyPhone.getText());
    edt(() -> ((JMenuItem) bar.pmnuChnageAccount.getComponent(1)).doClick());
    assertSame(b, app.getCurrentAccount());
    assertEquals("b", bar.btnAccount.getText());
    edt(() -> new SwitchAccountAction(bar, 0).actionPerformed(null));
    assertSame(a, app.getCurrentAccount());
    edt(() -> app.setCurrentAccount(null));
    assertFalse(bar.btnAccount.isVisible());
  }

  @Test
  public void runPastesClipboardAndSendsIt() throws Exception {
    File log = File.createTempFile("phone", ".log");
    System.setProperty("mpd.phone.log", log.getPath());
    app.getPrefs().node("confirmations").putBoolean("confirmSent", false);
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("+1 555 0100"), null);
    javax.swing.Action run = app.getContext().getActionMap(bar).get("run");
    // the run button looks its action up under a blank name: it has none
    assertNull(bar.btnRun.getAction());
    edt(() -> run.actionPerformed(new ActionEvent(bar, 0, "run", InputEvent.CTRL_MASK)));
    assertEquals(0, log.length());
    edt(() -> run.actionPerformed(new ActionEvent(bar, 0, "run")));
    assertEquals(Arrays.asList("+15550100"), Files.readAllLines(log.toPath()));
  }

  @Test
  public void accountsAndCurrentComeBackAfterRestart() throws Exception {
    edt(() -> app.setCurrentAccount(b));
    AccountList reloaded = new AccountList(app.getPrefs().node("accounts"));
    assertEquals("[a@one, b]", reloaded.getAccounts().toString());
    assertEquals("pb", reloaded.getCurrent().getPassword());
    assertNull(reloaded.getCurrent().getSession());
  }
}
