/*
 * Holds one phone-service account: a login name fixed at construction, a password, and a session
 * string that is non-null only while the account is signed in. Password and session changes go to
 * registered listeners as property changes under PROP_PASSWORD and PROP_SESSION, so views can
 * follow sign-in and sign-out without polling.
 */
package com.jp.app.mpd.gui;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/** An account of the phone service: login name, password and, while signed in, the session. */
public class Account {

  public static final String PROP_PASSWORD = "password";

  public static final String PROP_SESSION = "session";

  protected final PropertyChangeSupport fChangeSupport = new PropertyChangeSupport(this);

  protected String fName;

  protected String fPassword;

  protected String fSession;

  public Account(String name, String password) {
    fName = name;
    fPassword = password;
  }

  public String getName() {
    return fName;
  }

  public String getPassword() {
    return fPassword;
  }

  public void setPassword(String password) {
    String old = fPassword;
    fPassword = password;
    fChangeSupport.firePropertyChange(PROP_PASSWORD, old, password);
  }

  public String getSession() {
    return fSession;
  }

  public void setSession(String session) {
    String old = fSession;
    fSession = session;
    fChangeSupport.firePropertyChange(PROP_SESSION, old, session);
  }

  /** The provider part of the login (after '@'), null when it has none. */
  public String getFamilyName() {
    // indexOf finds the first '@', so "x@y@z" gives "y@z" and "a@b" gives "b"; a null name or one
    // without '@' yields null.
    int at = fName != null ? fName.indexOf('@') : -1;
    return at != -1 ? fName.substring(at + 1) : null;
  }

  public String getDescription() {
    // A non-null session is what marks the account as signed in, so a name "a" shows as "a (signed
    // in)".
    return fSession != null ? fName + " (signed in)" : fName;
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    fChangeSupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    fChangeSupport.removePropertyChangeListener(listener);
  }

  @Override
  public String toString() {
    return fName;
  }
}
