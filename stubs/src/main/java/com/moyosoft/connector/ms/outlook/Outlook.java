// Stand-in for com.moyosoft.connector.ms.outlook.Outlook (Microsoft Outlook through its Java connector, a Windows
// host): the folder tree is the directory named by the system property outlook.dir.
package com.moyosoft.connector.ms.outlook;

import com.moyosoft.connector.ms.outlook.folder.OutlookFolder;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class Outlook {
	private final OutlookFolder fRoot;

	public Outlook() throws IOException {
		String dir = System.getProperty("outlook.dir");
		if (dir == null || !new File(dir).isDirectory())
			throw new IOException("No Outlook folder directory (system property outlook.dir): " + dir);
		fRoot = new OutlookFolder(new File(dir), "");
	}

	/** The top-level folders. */
	public List<OutlookFolder> getFolders() {
		return fRoot.getFolders();
	}
}
