package dev.kit.hud;

/**
* Creates the notifier of the platform.
*/
public class TrayNotifierFactory
{

	public static TrayNotifier create() {
		return new TrayNotifier();
	}
}
