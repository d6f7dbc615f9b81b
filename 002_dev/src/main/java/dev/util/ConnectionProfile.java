/*
 * Holds a connection's name, URL, login and password as plain strings, each null until its setter
 * is called; the setters store values as given, with no checks.
 */
package dev.util;

/**
 * The settings of a connection: its name, URL, login and password.
 */
public class ConnectionProfile {
    protected String fName;
    protected String fUrl;
    protected String fLogin;
    protected String fPassword;

    public String getName() {
        return fName;
    }

    public void setName(String name) {
        fName = name;
    }

    public String getUrl() {
        return fUrl;
    }

    public void setUrl(String url) {
        fUrl = url;
    }

    public String getLogin() {
        return fLogin;
    }

    public void setLogin(String login) {
        fLogin = login;
    }

    public String getPassword() {
        return fPassword;
    }

    public void setPassword(String password) {
        fPassword = password;
    }
}
