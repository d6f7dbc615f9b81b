package com.jp.app.mpd.gui.uikit;

import com.jp.app.mpd.gui.Account;
import com.jp.app.mpd.gui.MPDApplication;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

/** An entry of the accounts menu: makes its account current (signing it in when it has a password); without an account, opens the editor to add one. */
public class AccountAction
	extends AbstractAction
{
	protected final Account	fAccount;

	public AccountAction(Account account, KeyStroke keyStroke)
	{
		super(account != null ? account.toString() : "Add account...");
		fAccount = account;
		putValue(ACCELERATOR_KEY, keyStroke);
	}

	public void actionPerformed(ActionEvent e)
	{
		MPDApplication application = MPDApplication.getApp();
		if (fAccount != null)
		{
			application.setCurrentAccount(fAccount);
			if (fAccount.getSession() == null && fAccount.getPassword() != null)
			{
				application.loginWith(application.getLoginName(), application.getLoginPassword());
			}
		}
		else
		{
			application.showSettings();
			application.getMainView().getOptionsView().showAccountEditor(true);
		}
	}

	static final long	serialVersionUID	= 1L;
}
