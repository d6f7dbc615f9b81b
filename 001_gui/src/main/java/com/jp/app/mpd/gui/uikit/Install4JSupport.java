package com.jp.app.mpd.gui.uikit;

/**
 * Start-up entry and updater of the Windows installer runtime. That runtime is not part of this build: create()
 * reports it absent, so DesktopIntegration (which reaches this class only once the runtime's class loads) skips it.
 */
public class Install4JSupport
{
	public static Install4JSupport create()
	{
		return null;
	}

	public void start()
	{
	}

	public boolean isEnabled()
	{
		return false;
	}

	public void setEnabled(boolean enabled)
	{
	}

	public void runUpdater()
	{
	}
}
