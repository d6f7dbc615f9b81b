package com.jp.app.mpd.gui.uikit;

import com.jp.app.mpd.gui.Account;

import java.awt.CheckboxMenuItem;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * An account in the tray's accounts menu: checked while it is the current account, choosing it makes it current.
 */
public class AccountMenuItem
	extends CheckboxMenuItem
	implements ItemListener
{
	protected DesktopIntegration	fIntegration;
	protected Account				fAccount;

	public AccountMenuItem(DesktopIntegration integration, Account account)
	{
		super(account.toString());
		fIntegration = integration;
		fAccount = account;
		addItemListener(this);
	}

	public void setDefault(boolean isDefault)
	{
		setState(isDefault);
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (fIntegration.checkTrayActionEnabled())
		{
			fIntegration.fApplication.setCurrentAccount(fAccount);
		}
		setState(fIntegration.fApplication.getCurrentAccount() == fAccount);
	}
}
