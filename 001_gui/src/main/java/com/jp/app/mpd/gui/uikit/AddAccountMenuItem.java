package com.jp.app.mpd.gui.uikit;

import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The last entry of the tray's accounts menu: opens the editor for a new account.
 */
public class AddAccountMenuItem
	extends MenuItem
	implements ActionListener
{
	protected DesktopIntegration	fIntegration;

	public AddAccountMenuItem(DesktopIntegration integration)
	{
		super("Add account...");
		fIntegration = integration;
		addActionListener(this);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (fIntegration.checkTrayActionEnabled())
		{
			fIntegration.fApplication.showSettings();
			fIntegration.fApplication.getMainView().getOptionsView().showAccountEditor(true);
		}
	}
}
