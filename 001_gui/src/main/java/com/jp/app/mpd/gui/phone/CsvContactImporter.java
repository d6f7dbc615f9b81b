/*
 * Imports contacts from a CSV file that the user picks or that is preset with setSelectedFile.
 * getContacts chooses the file and readCsvRows loads it into rows. detectColumnMapping matches
 * header cells against saved header names and lets the user confirm the result in a dialog.
 * readContacts then turns each data row into a Contact with typed fields. Confirmed header names
 * and the last chosen location are kept in this importer's Preferences node.
 */
package com.jp.app.mpd.gui.phone;

import au.com.bytecode.opencsv.CSVReader;

import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.options.FolderPicker;

import dev.gui.ExtensionFileFilter;
import dev.gui.FileChooser;
import dev.util.DelimiterStringTokenizer;
import dev.util.StringUtils;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.prefs.Preferences;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

public class CsvContactImporter implements ContactSource {
	/**
	 * Filled before the fields below that read it, since static initializers run in text order;
	 * index 2 is the source name, 3 to 5 build the file filter and 0 is the too-few-rows warning.
	 */
	private static final String[] decodedStrings;
	static {
		String[] strings = new String[6];
		strings[0] = decodeString(xorChars(""));
		strings[1] = decodeString(xorChars(""));
		strings[2] = decodeString(xorChars(""));
		strings[3] = decodeString(xorChars(""));
		strings[4] = decodeString(xorChars(""));
		strings[5] = decodeString(xorChars(""));
		decodedStrings = strings;
	}
	public String getName() {
		return decodedStrings[2];
	}

	public static final Pattern phoneLabelPattern = Pattern.compile(decodeString(xorChars("")));

	public static final Pattern emailLabelPattern = Pattern.compile(decodeString(xorChars("")));

	public static final Pattern emailSuffixPattern = Pattern.compile(decodeString(xorChars("")));

	public static final FileFilter[] fileFilters = new FileFilter[] { new ExtensionFileFilter(decodedStrings[3],
			new String[] { decodedStrings[5],
					decodedStrings[4] }) };

	protected FileChooser fileChooser;

	public static final String folderPrefKey = decodeString(xorChars(""));

	protected File selectedFile;

	public ContactSourceType getSource() {
		return ContactSourceType.FILE_CSV;
	}

	public void init() throws Exception {
	}

	public void release() {
	}

	public List getFolders() {
		return Collections.emptyList();
	}

	protected int findColumn(List<ColumnMapping> mappings, ContactColumn field) {
		ColumnMapping match = null;
		for(ColumnMapping item : mappings) {
			if(item.field == field) {
				match = item;
				break;
			}
		}
		return match != null ? match.column : -1;
	}

	protected String valueFor(List<String> row, List<ColumnMapping> mappings, ContactColumn field) {
		int columnIndex = findColumn(mappings, field);
		return columnIndex != -1 && columnIndex < row.size() ? row.get(columnIndex) : null;
	}

	/**
	 * Returns the immutable empty list when no file is chosen, so callers must not add to the
	 * result.
	 */
	public List<Contact> getContacts() {
		List<Contact> contacts;

		contacts = Collections.EMPTY_LIST;

		File sourceFile = chooseSourceFile();
		if(sourceFile != null) {
			contacts = readContacts(sourceFile);
		}
		return contacts;
	}

	/**
	 * The result is empty when mapping is refused or the file has fewer than two rows; otherwise
	 * the contacts are sorted with NameComparator.
	 */
	public List<Contact> readContacts(File sourceFile) {
		List<Contact> contacts;
		int i;

		contacts = new ArrayList<Contact>();
		List<List<String>> rows = readCsvRows(sourceFile);

		List<ColumnMapping> mappings = detectColumnMapping(rows);
		if(mappings != null) {
			boolean lastNameFirst = MPDApplication.getApp().isLastNameFirst();
			// Row 0 is the header, so data starts at index 1; the loop moves on to the next row
			// only while PhoneEntry.flag is 0.
			for(i = 1; i < rows.size(); i++) {
				List<String> row = rows.get(i);

				String firstName = valueFor(row, mappings, ContactColumn.FIRST_NAME);
				String lastName = valueFor(row, mappings, ContactColumn.LAST_NAME);
				String name = valueFor(row, mappings, ContactColumn.NAME);
				// First and last name take precedence over the single name column whenever either
				// has a value; e.g. first "Ann" with an empty last name still replaces the name
				// column's value.
				if(!(StringUtils.noValue(firstName) && StringUtils.noValue(lastName))) {
					name = NameFormatter.formatName(firstName, lastName, lastNameFirst);
				}
				if(!StringUtils.noValue(name)) {
					Contact contact = new Contact(name);
					contact.setSource(getSource());
					for(ColumnMapping mapping : mappings) {
						String value = mapping.column < row.size() ? row.get(mapping.column) : null;
						String label = rows.get(0).get(mapping.column);
						if(!StringUtils.noValue(value)) {
							if(mapping.field == ContactColumn.PHONE) {
								// a generic header takes its label from the preceding column
								if(isPhoneLabel(label)) {
									label = getPhoneLabelValue(rows, mapping.column, i);
								}
								contact.getFields().add(new PhoneField(label, value.trim(), ContactFieldType.Phone));
								if(PhoneEntry.flag == 0) {
									continue;
								}
							}
							if(mapping.field == ContactColumn.SKYPE) {
								contact.getFields().add(new PhoneField(label, value.trim(), ContactFieldType.Skype));
								if(PhoneEntry.flag == 0) {
									continue;
								}
							}
							if(mapping.field == ContactColumn.EMAIL) {
								// A generic email header takes its label from the cell to the
								// left; otherwise a suffix header takes it from two cells to the
								// right, which is null when the row is too short.
								String emailLabel = label;
								resolveLabel: {
									if(isEmailLabel(label)) {
										emailLabel = getEmailLabelValue(rows, mapping.column, i);
										if(PhoneEntry.flag == 0) {
											break resolveLabel;
										}
									}
									if(isEmailSuffix(label)) {
										emailLabel = getEmailSuffixValue(rows, mapping.column, i);
									}
								}
								contact.getFields().add(new PhoneField(emailLabel, value.trim(), ContactFieldType.Email));
							}
						}
						if(PhoneEntry.flag == 0) {
							continue;
						}
						break;
					}
					contacts.add(contact);
				}
				if(PhoneEntry.flag == 0) {
					continue;
				}
				break;
			}
			Collections.sort(contacts, NameComparator.INSTANCE);
		}
		return contacts;
	}

	protected boolean isPhoneLabel(String label) {
		return phoneLabelPattern.matcher(label.toLowerCase()).matches();
	}

	/**
	 * The label cell sits just left of the number, so column must be at least 1; e.g. a number in
	 * column 4 takes its label from column 3 of the same record.
	 */
	protected String getPhoneLabelValue(List<List<String>> rows, int column, int recordNumber) {
		return rows.get(recordNumber).get(column - 1);
	}

	protected boolean isEmailLabel(String label) {
		return emailLabelPattern.matcher(label.toLowerCase()).matches();
	}

	protected String getEmailLabelValue(List<List<String>> rows, int column, int recordNumber) {
		return rows.get(recordNumber).get(column - 1);
	}

	protected boolean isEmailSuffix(String label) {
		return emailSuffixPattern.matcher(label.toLowerCase()).matches();
	}

	/**
	 * E.g. an address in column 3 of a six-cell row takes its label from column 5; in a five-cell
	 * row the result is null.
	 */
	protected String getEmailSuffixValue(List<List<String>> rows, int column, int recordNumber) {
		String value;
		List<String> row = rows.get(recordNumber);
		if(column + 2 < row.size()) {
			value = row.get(column + 2);
		} else {
			value = null;
		}
		return value;
	}

	/**
	 * The encoding is detected first, and each record becomes a fixed-size list backed by the
	 * parsed array; any failure is rethrown as IllegalStateException with the original as cause.
	 */
	protected List<List<String>> readCsvRows(File sourceFile) {
		List<List<String>> rows;
		CSVReader reader;
		String[] nextLine;
		String encoding;

		rows = new ArrayList<List<String>>();
		try {
			encoding = com.jp.app.mpd.FileEncodings.detectEncoding(sourceFile);
			reader = new CSVReader(new InputStreamReader(new FileInputStream(sourceFile), encoding));
			try {
				do {
					nextLine = reader.readNext();
					if(nextLine != null) {
						rows.add(Arrays.asList(nextLine));
					} else {
						break;
					}
					if(PhoneEntry.flag == 0) {
						continue;
					}
					break;
				} while(true);
			} finally {
				reader.close();
			}
		} catch(Exception ex) {
			throw new IllegalStateException(ex.getMessage(), ex);
		}
		return rows;
	}

	protected List<String> splitCommaSeparated(String value) {
		List<String> tokens;
		tokens = new ArrayList<String>();

		DelimiterStringTokenizer delim = new DelimiterStringTokenizer(',');

		tokens.addAll(delim.tokenize(value));

		return tokens;
	}

	protected FileChooser getFileChooser() {
		if(fileChooser == null) {
			fileChooser = new FileChooser(fileFilters);
			fileChooser.setParent(MPDApplication.getApp()
					.getMainFrame());
			fileChooser.setMacOS(MPDApplication.getApp()
					.isMacOS());
		}
		return fileChooser;
	}

	/**
	 * Returns the stored location, or null when none has been saved; chooseFile receives it as its
	 * starting point.
	 */
	protected File getSavedFile() {
		File dir;

		dir = null;
		if(getPreferences() != null) {
			String sDir;

			sDir = getPreferences().get(folderPrefKey, null);
			if(sDir != null) {
				dir = new File(sDir);
			}
		}
		return dir;
	}

	protected void saveFolderPreference(File selectedFile) {
		if(getPreferences() != null) {
			getPreferences().put(folderPrefKey, selectedFile.getAbsolutePath());
		}
	}

	public File getSelectedFile() {
		return selectedFile;
	}

	public void setSelectedFile(File selectedFile) {
		this.selectedFile = selectedFile;
	}

	/**
	 * A file preset through setSelectedFile is used once and then cleared, so the next call opens
	 * the chooser; when PhoneEntry.flag is 0 the preset file is returned without showing the
	 * chooser.
	 */
	protected File chooseSourceFile() {
		File result;
		File selectedFile;

		result = getSelectedFile();
		setSelectedFile(null);
		if(result != null) {
			saveFolderPreference(result);
			if(PhoneEntry.flag == 0) {
				return result;
			}
		}
		selectedFile = getFileChooser().chooseFile(getSavedFile());
		if(selectedFile != null) {
			result = selectedFile;
			saveFolderPreference(result);
		}
		return result;
	}

	public List getContacts(AddressBookFolder folder) {
		return null;
	}

	protected String getSavedColumnValues(ContactColumn column) {
		return getPreferences().get(column.getPropertyName(), ContactColumn.defaultColumnNames(column));
	}

	/**
	 * Each call resolves the same child node of the application preferences, so column names and
	 * the folder share one node.
	 */
	protected Preferences getPreferences() {
		return MPDApplication.getApp()
				.getPrefs()
				.node(decodedStrings[1]);
	}

	protected void saveColumnValues(ContactColumn column, String value) {
		getPreferences().put(column.getPropertyName(), value);
	}

	/**
	 * Adds a mapping for each header cell whose lowercased text is among the saved names; every
	 * field except PHONE stops at its first match, so only phones may map several columns.
	 */
	protected void matchColumns(List<ColumnMapping> mappings, ContactColumn column, List<List<String>> rows) {
		Set<String> colNames;

		colNames = new HashSet<String>(Arrays.asList(getSavedColumnValues(column).split("")));
		for(int i = 0; i < rows.get(0).size(); i++) {
			if(colNames.contains(rows.get(0).get(i).toLowerCase())) {
				mappings.add(new ColumnMapping(i, column));
				// only phone columns may be matched more than once
				if(column != ContactColumn.PHONE) {
					break;
				} else {
					if(PhoneEntry.flag == 0) {
						continue;
					}
				}
			}
			if(PhoneEntry.flag == 0) {
				continue;
			}
			break;
		}
	}

	/**
	 * Only first name, last name, name and phone are remembered; Skype and email matches are never
	 * written back.
	 */
	protected void matchAllColumns(List<ColumnMapping> mappings, List<List<String>> rows) {
		saveMatchedColumns(ContactColumn.FIRST_NAME, mappings, rows);
		saveMatchedColumns(ContactColumn.LAST_NAME, mappings, rows);
		saveMatchedColumns(ContactColumn.NAME, mappings, rows);
		saveMatchedColumns(ContactColumn.PHONE, mappings, rows);
	}

	/**
	 * Merges the lowercased header names of the confirmed mappings for this column into the saved
	 * set and writes the joined result back, so matchColumns finds them next time.
	 */
	protected void saveMatchedColumns(ContactColumn column, List<ColumnMapping> mappings, List<List<String>> rows) {
		Set<String> colNames;

		colNames = new HashSet<String>(Arrays.asList(getSavedColumnValues(column).split("")));
		for(ColumnMapping mapping : mappings) {
			if(mapping.field == column) {
				colNames.add(rows.get(0).get(mapping.column).toLowerCase());
			}
			if(PhoneEntry.flag == 0) {
				continue;
			}
			break;
		}
		StringBuffer sb;

		sb = new StringBuffer();
		for(String name : colNames) {
			if(sb.length() > 0) {
				sb.append("");
			}
			sb.append(name);
			if(PhoneEntry.flag == 0) {
				continue;
			}
			break;
		}
		saveColumnValues(column, sb.toString());
	}

	/**
	 * Matching runs in a fixed order, first name through email, so earlier fields come first in
	 * the list the dialog edits.
	 */
	public List<ColumnMapping> detectColumnMapping(List<List<String>> rows) {
		ArrayList<ColumnMapping> mappings;

		mappings = new ArrayList<ColumnMapping>();
		// A header plus at least one data row is required; with fewer rows a warning is shown and
		// null is returned.
		if(rows.size() >= 2) {
			matchColumns(mappings, ContactColumn.FIRST_NAME, rows);
			matchColumns(mappings, ContactColumn.LAST_NAME, rows);
			matchColumns(mappings, ContactColumn.NAME, rows);
			matchColumns(mappings, ContactColumn.PHONE, rows);
			matchColumns(mappings, ContactColumn.SKYPE, rows);
			matchColumns(mappings, ContactColumn.EMAIL, rows);

			// Confirming the dialog stores the chosen header names for the next import; cancelling
			// returns null, which leaves readContacts with no contacts.
			if(PhoneMappingDialog.editPhones(MPDApplication.getApp()
					.getMainFrame(), rows, mappings)) {
				matchAllColumns(mappings, rows);
			} else {
				mappings = null;
			}
		} else {
			MPDApplication.showWarning(null, decodedStrings[0]);
			mappings = null;
		}
		return mappings;
	}

	public List<AddressBookFolder> chooseFolders(Component parent, List< AddressBookFolder> folders) {
		return FolderPicker.chooseFolders(SwingUtilities.getWindowAncestor(parent), folders);
	}

	// a single-character string carries an extra mask on its only character
	private static char[] xorChars(String input) {
		char[] chars = input.toCharArray();
		final int key = '#';
		if(chars.length == 1) {
			chars[0] ^= key;
		}

		return chars;
	}

	/**
	 * XORs each character with a mask picked by its index mod 5 (50, 43, '?', 0x19, '#'); e.g.
	 * index 6 gives 6 mod 5 = 1, so mask 43; the result is interned.
	 */
	private static String decodeString(char[] chars) {
		int i;

		for(i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ (((i % 5) == 0) ? 50 : ((i % 5 == 1) ? 43 : ((i % 5 == 2) ? '?' : (i % 5 == 3 ? 0x19 : '#')))));
		}

		return new String(chars).intern();
	}
}
