// Stand-in for com.moyosoft.connector.ms.outlook.folder.OutlookFolder (an Outlook folder through the Java connector):
// a directory; its sub-directories are sub-folders, its files contacts.
package com.moyosoft.connector.ms.outlook.folder;

import com.moyosoft.connector.ms.outlook.contact.OutlookContact;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OutlookFolder {
	private final File fDir;

	private final String fPath;

	public OutlookFolder(File dir, String path) {
		fDir = dir;
		fPath = path;
	}

	public String getName() {
		return fDir.getName();
	}

	/** The folder's names from the root, each preceded by a backslash. */
	public String getFullFolderPath() {
		return fPath;
	}

	public List<OutlookFolder> getFolders() {
		List<OutlookFolder> folders = new ArrayList<OutlookFolder>();
		for (File file : sortedFiles()) {
			if (file.isDirectory())
				folders.add(new OutlookFolder(file, fPath + "\\" + file.getName()));
		}
		return folders;
	}

	public List<OutlookContact> getContacts() throws IOException {
		List<OutlookContact> contacts = new ArrayList<OutlookContact>();
		for (File file : sortedFiles()) {
			if (file.isFile())
				contacts.add(new OutlookContact(file));
		}
		return contacts;
	}

	private File[] sortedFiles() {
		File[] files = fDir.listFiles();
		if (files == null)
			files = new File[0];
		Arrays.sort(files);
		return files;
	}
}
