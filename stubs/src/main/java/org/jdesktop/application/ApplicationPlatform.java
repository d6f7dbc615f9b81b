// Stand-in for org.jdesktop.application.ApplicationPlatform (of the Swing Application Framework variant this program
// uses): the platform type, from the system property mpd.platform when set, else from os.name.
package org.jdesktop.application;

public class ApplicationPlatform {
	public enum Type {
		WINDOWS, MACOSX, LINUX, OTHER
	}

	private final Type fType;

	ApplicationPlatform() {
		String os = System.getProperty("mpd.platform", System.getProperty("os.name", ""));
		fType = os.startsWith("Windows") ? Type.WINDOWS : os.startsWith("Mac") ? Type.MACOSX
				: os.startsWith("Linux") ? Type.LINUX : Type.OTHER;
	}

	public Type getType() {
		return fType;
	}
}
