/*
 * Holds one account's username, password and server in memory and moves them to and from a
 * Preferences node. Values arrive through the setters or through loadFrom. isComplete reports
 * whether all three are filled. saveTo writes them back, with the password encrypted by a single
 * cipher shared by every instance.
 */
package com.jp.app.mpd.gui.phone;

import dev.Crypter;
import dev.util.StringUtils;

import java.util.prefs.Preferences;

public class AccountSettings {
	public static final String usernameKey = decodeString("".toCharArray());

	public static final String passwordKey = decodeString("".toCharArray());

	public static final String serverKey = decodeString("".toCharArray());

	protected String username;

	protected String password;

	protected String server;

	private static final String cipherKey = decodeString("".toCharArray());

	/**
	 * Declared after cipherKey because static fields initialize in text order; placed earlier, the
	 * Crypter would receive null.
	 */
	private static final Crypter cipher = new Crypter(cipherKey);

	public String getServer() {
		return server;
	}

	public String getPassword() {
		return password;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String uname) {
		username = uname;
	}

	public void setPassword(String passwd) {
		password = passwd;
	}

	public void setServer(String addr) {
		server = addr;
	}

	public boolean isComplete() {
		return !StringUtils.noValue(getUsername()) && !StringUtils.noValue(getPassword()) && !StringUtils.noValue(getServer());
	}

	/**
	 * Preferences.put rejects null values, so call this only once all three fields are set, for
	 * example after isComplete returns true.
	 */
	public void saveTo(Preferences prefs) {
		prefs.put(usernameKey, getUsername());
		prefs.put(passwordKey, encrypt(getPassword()));
		prefs.put(serverKey, getServer());
	}

	public void loadFrom(Preferences prefs) {
		setUsername(prefs.get(usernameKey, null));
		setPassword(decrypt(prefs.get(passwordKey, null)));
		setServer(prefs.get(serverKey, null));
	}

	private String encrypt(String passwd) {
		return (passwd != null) ? StringUtils.toString(cipher.encrypt(passwd.getBytes())) : null;
	}

	private String decrypt(String crypted) {
		return !StringUtils.noValue(crypted) ? new String(cipher.decrypt(StringUtils.toBytes(crypted))) : null;
	}

	private static String decodeString(char[] chars) {
		int i;

		for(i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ (((i % 5) == 0) ? 18 : ((i % 5 == 1) ? 69 : ((i % 5 == 2) ? 'a' : (i % 5 == 3 ? 6 : 'm')))));
		}

		return new String(chars).intern();
	}
}
