/*
 * Drives the options view's main panel in the running program through its Swing components. It
 * checks account selection, sign-in and sign-out, adding and removing accounts, and the about and
 * updates panels. Each test starts from the state set by the @Before method: three accounts a, b
 * and c, no current account, and the settings showing the main panel. Swing state is changed
 * inside edt blocks from ModalHelper, and assertions read the components after those blocks
 * return.
 */
package com.jp.app.mpd.gui.options;

import static com.jp.app.mpd.gui.ModalHelper.edt;

import com.jp.app.mpd.gui.ModalHelper;

import static org.junit.Assert.*;

import com.jp.app.mpd.gui.Account;
import com.jp.app.mpd.gui.MPDApplication;

import java.awt.Color;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.event.HyperlinkEvent;

import org.junit.Before;
import org.junit.Test;

public class OptionsViewTest {
  MPDApplication app;
  OptionsView ov;
  OptionsView_Main main;
  /**
   * Only a has no password, so selecting it must go through the account editor; b and c carry
   * passwords and can sign in directly.
   */
  Account a = new Account("a", null), b = new Account("b", "pb"), c = new Account("c", "pc");

  @Before
  public void start() throws Exception {
    app = ModalHelper.app();
    ov = app.getMainView().getOptionsView();
    main = ov.pnlMain;
    edt(() -> {
      // The list is cleared and refilled in place, then saved, so accounts left by an earlier test
      // or a stored file do not change the counts asserted below.
      app.getAccountList().getAccounts().clear();
      app.getAccountList().getAccounts().addAll(Arrays.asList(a, b, c));
      app.getAccountList().save();
      // With no current account, the first selection in each test is a change the combo reacts to.
      app.setCurrentAccount(null);
      app.showSettings();
      ov.showMain();
    });
  }

  @Test
  public void accountComboSignsInAndOut() throws Exception {
    assertTrue(main.pnlAccount.cbxAccount.isShowing());
    // Three accounts plus the add entry make four items, and the add entry is last, at index 3.
    assertEquals(4, main.pnlAccount.cbxAccount.getItemCount());
    assertSame(OptionsView_Main.addAccountEntry, main.pnlAccount.cbxAccount.getItemAt(3));
    // no password: the editor sets it, then signs in
    edt(() -> main.pnlAccount.cbxAccount.setSelectedItem(a));
    assertSame(ov.pnlAccountEditor, ov.getCurrentView());
    // A name field that is not editable shows the editor is working on the existing account a
    // rather than creating one.
    assertFalse(ov.pnlAccountEditor.edtName.isEditable());
    edt(() -> {
      ov.pnlAccountEditor.edtPassword.setText("pa");
      ov.pnlAccountEditor.btnOk.doClick();
    });
    assertSame(main, ov.getCurrentView());
    assertEquals("pa", a.getPassword());
    assertNotNull(a.getSession());
    // a password: signs in
    edt(() -> main.pnlAccount.cbxAccount.setSelectedItem(b));
    assertSame(b, app.getCurrentAccount());
    assertNotNull(b.getSession());
    // Both panels are visible while b is signed in; after the sign-out below, both are hidden.
    assertTrue(main.pnlSystemOptions.isVisible() && main.pnlFavorites.isVisible());
    // the button signs out, then opens the account view
    edt(() -> main.pnlAccount.getButton().doClick());
    assertNull(b.getSession());
    assertFalse(main.pnlSystemOptions.isVisible() || main.pnlFavorites.isVisible());
    edt(() -> main.pnlAccount.getButton().doClick());
    assertSame(ov.pnlAccountEditor, ov.getCurrentView());
  }

  @Test
  public void addEntryAddsAnAccount() throws Exception {
    edt(() -> main.pnlAccount.cbxAccount.setSelectedItem(OptionsView_Main.addAccountEntry));
    assertTrue(ov.pnlAccountEditor.edtName.isEditable());
    edt(() -> {
      ov.pnlAccountEditor.edtName.setText("d");
      ov.pnlAccountEditor.edtPassword.setText("pd");
      ov.pnlAccountEditor.btnOk.doClick();
    });
    assertEquals("d", app.getCurrentAccount().getName());
    assertEquals(4, app.getAccountList().getAccounts().size());
    assertTrue(app.isLoggedIn());
    // an empty password is kept as none; the refusal of the sign-in is answered
    ModalHelper.onDialog(JOptionPane.class, JDialog::dispose);
    edt(() -> {
      main.pnlAccount.cbxAccount.setSelectedItem(OptionsView_Main.addAccountEntry);
      ov.pnlAccountEditor.edtName.setText("e");
      ov.pnlAccountEditor.btnOk.doClick();
    });
    // e is current even though its sign-in was refused, and its blank password field is stored as
    // null.
    assertNull(app.getCurrentAccount().getPassword());
  }

  @Test
  public void linkRemovesCurrentAccountKeepingANeighbour() throws Exception {
    // The event carries no URL; hyperlinkUpdate removes the current account whichever link fired
    // it.
    HyperlinkEvent link = new HyperlinkEvent(this, HyperlinkEvent.EventType.ACTIVATED, null);
    edt(() -> {
      app.setCurrentAccount(c);
      main.pnlAccount.hyperlinkUpdate(link);
    });
    // Removing c, last in the list, makes its neighbour b current; removing a, first in the list,
    // below also lands on b, the next one.
    assertSame(b, app.getCurrentAccount());
    edt(() -> {
      app.setCurrentAccount(a);
      main.pnlAccount.hyperlinkUpdate(link);
    });
    assertSame(b, app.getCurrentAccount());
    // With only b left and current, removing it empties the list and leaves no current account.
    edt(() -> main.pnlAccount.hyperlinkUpdate(link));
    assertNull(app.getCurrentAccount());
    assertTrue(app.getAccountList().getAccounts().isEmpty());
  }

  @Test
  public void aboutShowsTitleAndVersionAndUpdatesTurnRed() throws Exception {
    assertEquals("MPD 1.0", main.pnlAbout.lblTitle.getText());
    assertNotEquals(Color.RED, main.pnlUpdates.lblDescription.getForeground());
    // The preference makes an update appear available; the finally block removes it so later tests
    // see none.
    app.getPrefs().put("updateUrl", "http://localhost/update");
    try {
      edt(() -> main.refresh());
      assertEquals(Color.RED, main.pnlUpdates.lblDescription.getForeground());
    } finally {
      app.getPrefs().remove("updateUrl");
    }
  }
}
