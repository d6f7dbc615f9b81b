package com.jp.app.mpd.gui.uikit;

/**
 * Runs after the dock icon was shown or hidden: the change takes effect once the application is relaunched.
 */
public class DockIconUpdater
	implements Runnable
{
	protected DesktopIntegration	fIntegration;

	public DockIconUpdater(DesktopIntegration integration)
	{
		fIntegration = integration;
	}

	public void run()
	{
		fIntegration.macRelaunch();
	}
}
