/*
 * Reads contacts from Outlook through its connector library. init creates the connection object,
 * and every other call needs it first. getFolders flattens the whole folder tree, and
 * getContacts(folder) turns each Outlook contact into a Contact of phone and e-mail fields. It
 * offers no contacts outside folders, so an import always goes through chooseFolders and
 * FolderPicker.
 */
package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.options.FolderPicker;

import com.moyosoft.connector.ms.outlook.Outlook;
import com.moyosoft.connector.ms.outlook.contact.OutlookContact;
import com.moyosoft.connector.ms.outlook.folder.OutlookFolder;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

/** The Outlook contact source: its folders (sub-folders included) and the contacts in them. */
public class DefaultPlatformOptions implements ContactSource {
	protected Outlook outlook;

	public void init() throws Exception {
		outlook = new Outlook();
	}

	public void release() {
		// Only drops the reference; the next use needs init again.
		outlook = null;
	}

	public List<AddressBookFolder> getFolders() {
		List<AddressBookFolder> folders = new ArrayList<AddressBookFolder>();
		// Uses the object created by init, so calling this before init throws
		// NullPointerException.
		addFolders(outlook.getFolders(), folders);
		return folders;
	}

	/**
	 * Depth-first, with each parent before its sub-folders: a tree A(B(C)), D becomes the list A,
	 * B, C, D.
	 */
	protected void addFolders(List<OutlookFolder> outlookFolders, List<AddressBookFolder> folders) {
		for(OutlookFolder folder : outlookFolders) {
			folders.add(new OutlookFolderItem(folder));
			addFolders(folder.getFolders(), folders);
		}
	}

	public List<Contact> getContacts() {
		// Always empty, so a caller that finds no folders imports nothing from this source.
		return Collections.emptyList();
	}

	public List<Contact> getContacts(AddressBookFolder folder) throws Exception {
		List<Contact> contacts = new ArrayList<Contact>();
		// Only folders returned by getFolders can be passed here, because the cast expects an
		// OutlookFolderItem.
		for(OutlookContact item : ((OutlookFolderItem) folder).getFolder().getContacts()) {
			Contact contact = new Contact(item.getName());
			contact.setSource(ContactSourceType.OUTLOOK);
			for(String phone : item.getPhoneNumbers()) {
				// Phone numbers are added before e-mail addresses, each with a null first argument
				// and its field type.
				contact.getFields().add(new PhoneField(null, phone, ContactFieldType.Phone));
			}
			for(String email : item.getEmailAddresses()) {
				contact.getFields().add(new PhoneField(null, email, ContactFieldType.Email));
			}
			contacts.add(contact);
		}
		return contacts;
	}

	public List<AddressBookFolder> chooseFolders(Component parent, List<AddressBookFolder> folders) {
		return FolderPicker.chooseFolders(SwingUtilities.getWindowAncestor(parent), folders);
	}
}
