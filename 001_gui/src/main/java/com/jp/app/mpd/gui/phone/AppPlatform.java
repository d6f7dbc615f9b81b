/*
 * Offers a contact source that is usable only on the Windows platform, and createSource returns a
 * new DefaultPlatformOptions on each call.
 */
package com.jp.app.mpd.gui.phone;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationPlatform;

public class AppPlatform implements ContactSourceProvider {
	public static final String sourceName = decode( "" ).intern();

	public ContactSource createSource() {
		return new DefaultPlatformOptions();
	}

	public String getSourceName() {
		return sourceName;
	}

	public boolean isAvailable() {
		// The platform type is read from the running application on each call and is not cached.
		return Application.getInstance().getApplicationPlatform().getType() == ApplicationPlatform.Type.WINDOWS;
	}

	// Decodes the obfuscated string constants.
	private static String decode( String s ) {
		char[] chars = s.toCharArray();
		for( int i = 0; i < chars.length; i++ ) {
			int key;
			// The key repeats every five characters, so index 7 uses the case 2 key; running the
			// routine twice on a string gives back the input.
			switch( i % 5 ) {
				case 0: key = 113; break;
				case 1: key = 5; break;
				case 2: key = 20; break;
				case 3: key = 11; break;
				default: key = 57; break;
			}
			chars[ i ] ^= key;
		}
		return new String( chars );
	}
}
