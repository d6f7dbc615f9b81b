// Stand-in for the phone service (the account's server and the user's phone): sign-in gives a session for a
// non-empty login and password; each number sent is printed and appended to the file named by the system
// property mpd.phone.log.
package com.jp.app.mpd.service;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.UUID;

public final class PhoneService {
	public static String login(String login, String password) throws IOException {
		if (login == null || login.length() == 0 || password == null || password.length() == 0)
			throw new IOException("Sign-in refused: login and password are required");
		return UUID.randomUUID().toString();
	}

	public static void send(String session, String number) throws IOException {
		if (session == null || session.length() == 0)
			throw new IOException("Not signed in");
		System.out.println("Sent to phone: " + number);
		String log = System.getProperty("mpd.phone.log");
		if (log != null) {
			Writer out = new OutputStreamWriter(new FileOutputStream(log, true), "UTF-8");
			try {
				out.write(number + System.getProperty("line.separator"));
			} finally {
				out.close();
			}
		}
	}
}
