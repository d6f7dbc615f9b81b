/*
 * Keeps phone entries twice: in insertion order in a list, and in a map keyed by
 * PhoneEntry.cleanPhone of each number. Lookups by number are map hits, while sorting, search and
 * suffix matching scan the list. load replaces both collections with entries read from an indexed
 * properties file, creating each through the overridable createEntry. save writes the list back in
 * the same indexed form.
 */
package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.PhoneFormat;
import com.jp.app.mpd.gui.MPDApplication;

import dev.util.IndexedPropertiesSupport;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stores phone entries, indexed by their cleaned phone numbers.
 */
public class ContactList<T extends PhoneEntry> {

	/**
	 * Keyed by cleaned number. A second entry with the same cleaned number replaces the first in
	 * the map, while both stay in entries.
	 */
	protected Map<String, T> entryMap = new HashMap<>();
	/**
	 * Insertion order, used as the save order and as the base copied by getSorted and search.
	 */
	protected List<T> entries = new ArrayList<>();

	public static final String EMPTY = "";
	/**
	 * Public and non-final. It is assigned in the static block and passed to
	 * IndexedPropertiesSupport as the index name by both load and save.
	 */
	public static String indexName;

	private static final String charset = xorToString(xorChars(""));

	static {
		indexName = xorToString(xorChars(""));
	}

	public ContactList() {
	}

	public void clear() {
		entryMap.clear();
		entries.clear();
	}

	public List<T> getEntries() {
		return entries;
	}

	public void add(T phoneEntry) {
		// Cleaning the key here and in every lookup lets differently written numbers that clean to
		// the same string reach one entry.
		entryMap.put(PhoneEntry.cleanPhone(phoneEntry.getPhone()), phoneEntry);
		entries.add(phoneEntry);
	}

	public void replace(String oldNumber, T newPhoneEntry) {
		// Only the map changes. The list keeps its existing element, and the new entry is not
		// added to it.
		entryMap.remove(PhoneEntry.cleanPhone(oldNumber));
		entryMap.put(PhoneEntry.cleanPhone(newPhoneEntry.getPhone()), newPhoneEntry);
	}

	public void remove(T entry) {
		entryMap.remove(PhoneEntry.cleanPhone(entry.getPhone()));
		// List removal uses equals, so it drops the first element equal to entry.
		entries.remove(entry);
	}

	public T getByPhone(String phoneNumber) {
		return (T) entryMap.get(PhoneEntry.cleanPhone(phoneNumber));
	}

	/**
	 * Looks up every part of the split string by phone number.
	 *
	 * @return the matching entries, or null if nothing matched
	 */
	public List<T> findByPhoneChars(String chars) {

		// Created lazily, so an empty result comes back as null, never as an empty list.
		List<T> list = null;
		if (chars != null) {
			for (final String number : chars.split(EMPTY)) {
				T t = getByPhone(number);
				if (t != null) {
					if (list == null) {
						list = new ArrayList<>();
					}
					list.add(t);
				}
			}
		}
		return list;
	}

	/**
	 * Return the last seven characters of the cleaned phone number.
	 *
	 * @param phone the phone number
	 * @return the last seven characters, or null if the number has no more than seven
	 */
	protected static String lastSevenDigits(String phone) {
		// Because of len > 7, a cleaned length of 7 gives null, while a length of 11 gives
		// substring(4, 11).
		phone = ContactDraft.cleanPhone(phone);
		int len = phone.length();
		return len > 7 ? phone.substring(len - 7, len) : null;
	}

	/**
	 * Finds an entry by full match, falling back to an entry whose last seven digits
	 * equal the cleaned number.
	 */
	public T findByPhoneSuffix(String phoneNumber) {
		T phoneEntry = getByPhone(phoneNumber);
		if (phoneEntry == null) {
			// Only the input is used whole. Stored numbers are compared by their last seven
			// cleaned characters, so only an input that cleans to exactly 7 characters can match
			// here.
			phoneNumber = PhoneEntry.cleanPhone(phoneNumber);
			if (phoneNumber != null)
				for (T t : entries) {
					// The first match in insertion order wins.
					if (phoneNumber.equals(lastSevenDigits(t.getPhone()))) {
						phoneEntry = t;
						break;
					}
				}
		}
		return phoneEntry;
	}

	public List<T> getSorted() {
		// Sorts a copy, so the insertion order of entries is untouched.
		List<T> sortedEntries = new ArrayList<>(entries);
		Collections.sort(sortedEntries, ContactComparator.ORDER);
		return sortedEntries;
	}

	public List<T> search(String filter) {
		List<T> sortedEntries = new ArrayList<>(entries);
		Collections.sort(sortedEntries, ContactComparator.ORDER);

		List<T> filteredEntries = new ArrayList<>();
		// Every term is tested against every entry, so an entry matching several terms is added
		// once per term, in sorted order within each term.
		for (String term : filter.toLowerCase().split(EMPTY)) {
			for (T candidate : sortedEntries) {

				String phone = candidate.getPhone().toLowerCase();

				// Both the lowercased phone and the term go through PhoneFormat.normalize, making
				// this a substring test on normalized numbers.
				if (PhoneFormat.normalize(phone).indexOf(PhoneFormat.normalize(term)) != -1) {
					filteredEntries.add(candidate);
				}
			}
		}
		return filteredEntries;
	}

	protected T createEntry() {
		// Unchecked cast. Subclasses with a narrower T override this, as NamedContactList does to
		// create ContactDraft.
		return (T) new PhoneEntry();
	}

	public void load(File file) throws IOException {
		// An unreadable or missing file is skipped without error and leaves the current entries in
		// place.
		if (file.canRead()) {
			FileInputStream in;

			in = new FileInputStream(file);
			try {
				Properties properties = new Properties();
				// From Java 6 on, the file is read through a Reader with the platform default
				// charset. Earlier versions use the byte-stream load, which reads ISO 8859-1.
				if (MPDApplication.getJavaVersion() >= 6) {
					properties.load(new BufferedReader(new InputStreamReader(in)));
				} else {
					properties.load(in);
				}

				// Cleared only after the properties have parsed, so a parse failure keeps the old
				// entries.
				entryMap.clear();
				entries.clear();

				int index = 0;

				IndexedPropertiesSupport indexedProperties = new IndexedPropertiesSupport(properties);
				indexedProperties.setIndexName(indexName);
				// The item count comes from the loaded properties. Setting each index selects one
				// entry's keys before that entry reads them.
				while (index < indexedProperties.getItemCount()) {
					indexedProperties.setIndex(index);
					T phoneEntry = createEntry();
					phoneEntry.load(indexedProperties);
					add(phoneEntry);
					index++;
				}
			} finally {
				// Closed in finally, even when parsing or loading an entry throws.
				in.close();
			}
		}
	}

	/**
	 * Set a property, storing an empty string for a null value.
	 *
	 * @param indexedProperties the indexed properties
	 * @param name              the name of the property to set
	 * @param value             the value
	 */
	protected void putProperty(IndexedPropertiesSupport indexedProperties, String name, String value) {
		indexedProperties.setProperty(name, value != null ? value : EMPTY);
	}

	protected void prepareFile(File file) throws IOException {
		// Creation and permission steps run only on Java 6 and later, where File.setWritable
		// exists; its result is not checked.
		if (MPDApplication.getJavaVersion() >= 6) {
			if (!file.exists()) {
				file.createNewFile();
			}
			if (!file.canWrite()) {
				file.setWritable(true);
			}
		}
	}

	public void save(File file) throws IOException {

		if (file.getParentFile() != null) {
			// The mkdirs result is not checked; a failure surfaces as the FileOutputStream
			// exception.
			file.getParentFile().mkdirs();
		}

		prepareFile(file);

		FileOutputStream out = new FileOutputStream(file);
		try {
			BufferedWriter writer;
			if (MPDApplication.getJavaVersion() >= 6) {
				writer = new BufferedWriter(new OutputStreamWriter(out));
			} else {
				writer = new BufferedWriter(new OutputStreamWriter(out));
			}
			try {
				Properties properties = new Properties();

				IndexedPropertiesSupport indexedProperties = new IndexedPropertiesSupport(properties);
				indexedProperties.setIndexName(indexName);
				// The count is stored with the entries so load knows how many indices to read.
				indexedProperties.setItemCount(entries.size());

				int index = 0;
				for (T contact : entries) {
					// Indices run from 0 to size minus 1 in list order, matching the loop in load.
					indexedProperties.setIndex(index++);
					contact.save(indexedProperties);
				}

				// Writes through the BufferedWriter, which the inner finally closes before the
				// outer one closes the stream.
				properties.store(writer, null);
			} finally {
				writer.close();
			}
		} finally {
			out.close();
		}
	}

	/**
	 * Flips the first character of a one-character string.
	 */
	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x33;
		}
		return chars;
	}

	/**
	 * Decodes an XOR-masked string.
	 */
	private static String xorToString(char[] chars) {
		final int len = chars.length;
		for (int i = 0; i < len; i++) {
			int c;
			switch (i % 5) {
				case 0:
					c = 'W';
					break;
				case 1:
					c = 'w';
					break;
				case 2:
					c = 'Y';
					break;
				case 3:
					c = 'q';
					break;
				default:
					c = '3';
			}
			chars[i] ^= c;
		}
		return new String(chars).intern();
	}
}
