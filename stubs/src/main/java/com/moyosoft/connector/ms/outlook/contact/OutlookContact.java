// Stand-in for com.moyosoft.connector.ms.outlook.contact.OutlookContact (an Outlook contact through the Java
// connector): a UTF-8 file of key=value lines (keys name, phone, email; phone and email may repeat).
package com.moyosoft.connector.ms.outlook.contact;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class OutlookContact {
	private String fName;

	private final List<String> fPhoneNumbers = new ArrayList<String>();

	private final List<String> fEmailAddresses = new ArrayList<String>();

	public OutlookContact(File file) throws IOException {
		fName = file.getName();
		for (String line : Files.readAllLines(file.toPath(), Charset.forName("UTF-8"))) {
			int eq = line.indexOf('=');
			if (eq < 0)
				continue;
			String key = line.substring(0, eq).trim();
			String value = line.substring(eq + 1).trim();
			if (key.equals("name"))
				fName = value;
			else if (key.equals("phone"))
				fPhoneNumbers.add(value);
			else if (key.equals("email"))
				fEmailAddresses.add(value);
		}
	}

	/** The name line's value, else the file name. */
	public String getName() {
		return fName;
	}

	public List<String> getPhoneNumbers() {
		return fPhoneNumbers;
	}

	public List<String> getEmailAddresses() {
		return fEmailAddresses;
	}
}
