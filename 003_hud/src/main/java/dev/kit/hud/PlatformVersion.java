package dev.kit.hud;

/**
* Major version of the running Java (8 for "1.8", 17 for "17").
*/
public class PlatformVersion
{

	public static int getMajor() {
		String spec=System.getProperty("java.specification.version");
		return Integer.parseInt(spec.startsWith("1.")?spec.substring(2):spec);
	}
}
