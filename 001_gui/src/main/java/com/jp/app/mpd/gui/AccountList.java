package com.jp.app.mpd.gui;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/** The accounts and the current one, kept in a preferences node. */
public class AccountList {

  /**
   * The current account's change. MPDFrameTilePane and DesktopIntegration compare the property name with the
   * blank constants they hold, so it is fired under the blank name.
   */
  public static final String PROP_CURRENT = "";

  /** The change of the accounts list (fired by save()). */
  public static final String PROP_ACCOUNTS = "accounts";

  protected final PropertyChangeSupport fChangeSupport = new PropertyChangeSupport(this);

  protected final List<Account> fAccounts = new ArrayList<Account>();

  protected final Preferences fPrefs;

  protected Account fCurrent;

  public AccountList(Preferences prefs) {
    fPrefs = prefs;
    int count = prefs.getInt("count", 0);
    for (int i = 0; i < count; i++) {
      fAccounts.add(new Account(prefs.get("name." + i, null), prefs.get("password." + i, null)));
    }
    int current = prefs.getInt("current", -1);
    fCurrent = current >= 0 && current < count ? fAccounts.get(current) : null;
  }

  public List<Account> getAccounts() {
    return fAccounts;
  }

  public Account getCurrent() {
    return fCurrent;
  }

  public void setCurrent(Account account) {
    Account old = fCurrent;
    fCurrent = account;
    fPrefs.putInt("current", fAccounts.indexOf(account));
    fChangeSupport.firePropertyChange(PROP_CURRENT, old, account);
  }

  /** Stores the accounts and the current one, and tells the listeners that the list changed. */
  public void save() {
    try {
      fPrefs.clear();
      fPrefs.putInt("count", fAccounts.size());
      for (int i = 0; i < fAccounts.size(); i++) {
        Account account = fAccounts.get(i);
        fPrefs.put("name." + i, account.getName());
        if (account.getPassword() != null)
          fPrefs.put("password." + i, account.getPassword());
      }
      fPrefs.putInt("current", fAccounts.indexOf(fCurrent));
      fPrefs.flush();
    } catch (BackingStoreException e) {
      e.printStackTrace();
    }
    fChangeSupport.firePropertyChange(PROP_ACCOUNTS, null, new ArrayList<Account>(fAccounts));
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    fChangeSupport.addPropertyChangeListener(listener);
  }
}
