package com.jp.app.mpd.gui.uikit;

import dev.kit.hud.TrayNotifier;
import dev.kit.hud.TrayNotifierFactory;

/**
 * The notifier installed while Growl is enabled (macOS): the platform's notifier.
 */
public class TrayNotificationSettings
{
	public static TrayNotifier getDefault()
	{
		return TrayNotifierFactory.create();
	}
}
