// Stand-in for org.jdesktop.application.ResourceMap of the Swing Application Framework: strings and icons of the
// application's resource bundle (a missing key gives null).
package org.jdesktop.application;

import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ResourceMap {
	private final ResourceBundle fBundle;

	private final Class<?> fBaseClass;

	ResourceMap(ResourceBundle bundle, Class<?> baseClass) {
		fBundle = bundle;
		fBaseClass = baseClass;
	}

	public String getString(String key, Object... args) {
		if (fBundle == null || !fBundle.containsKey(key))
			return null;
		return fBundle.getString(key);
	}

	/** The image file the key names, relative to the bundle's package. */
	public ImageIcon getImageIcon(String key) {
		String file = getString(key);
		URL url = file != null ? fBaseClass.getResource("resources/" + file) : null;
		return url != null ? new ImageIcon(url) : null;
	}

	public Icon getIcon(String key) {
		return getImageIcon(key);
	}
}
