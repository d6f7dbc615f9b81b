package com.jp.app.mpd.gui;

import com.jp.app.mpd.gui.uikit.AccountAction;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

/** The title bar's key stroke for the account at an index (-1: add an account). */
public class SwitchAccountAction extends AbstractAction {

  protected final int fIndex;

  public SwitchAccountAction(MPDFrameTilePane pane, int index) {
    super("switchAccount" + index);
    fIndex = index;
  }

  public void actionPerformed(ActionEvent e) {
    List<Account> accounts = MPDApplication.getApp().getAccountList().getAccounts();
    if (fIndex < accounts.size())
      new AccountAction(fIndex >= 0 ? accounts.get(fIndex) : null, null).actionPerformed(e);
  }
}
