package dev.kit.hud;

/**
* Shows notifications of the application; one is installed at a time.
*/
public class TrayNotifier
{

	/**
	* Install the notifier used by the application.
	*/
	public static void install(TrayNotifier notifier) {
	}
}
