/*
 * Offers the CSV file importer as a contact source: it reports a fixed source name decoded at
 * class load, is always available, and creates a new CsvContactImporter on each call.
 */
package com.jp.app.mpd.gui.phone;

public class CsvSourcePlugin implements ContactSourceProvider {
	public static final String sourceName = decodeString("".toCharArray());

	private static String decodeString(char[] chars) {
		int i;

		for(i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ (((i % 5) == 0) ? 82 : ((i % 5 == 1) ? 6 : ((i % 5 == 2) ? 30 : (i % 5 == 3 ? 9 : 'o')))));
		}

		return new String(chars).intern();
	}

	public ContactSource createSource() {
		return new CsvContactImporter();
	}

	public String getSourceName() {
		return sourceName;
	}

	public boolean isAvailable() {
		return true;
	}
}
