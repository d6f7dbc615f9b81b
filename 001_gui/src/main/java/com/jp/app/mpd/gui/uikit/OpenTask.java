package com.jp.app.mpd.gui.uikit;

import com.jp.app.mpd.gui.PasteAction;

import java.io.File;
import java.util.Map;

/**
 * Shows the main window with the text of the program's launch arguments (none: the clipboard's), sending it when
 * the action or the arguments say so; a text that names a file has its contacts imported instead.
 */
public class OpenTask
	implements Runnable
{
	protected DesktopIntegration	fIntegration;
	protected PasteAction			fAction;

	public OpenTask(DesktopIntegration integration, PasteAction action)
	{
		fIntegration = integration;
		fAction = action;
	}

	public void run()
	{
		String[] args = fIntegration.fApplication.getLaunchArgs();
		String data = args.length > 0 ? String.join(" ", args) : null;
		Map<String, String> arguments = DesktopIntegration.parseOpenArguments(data);
		PasteAction action = fAction;
		if (arguments != null && Boolean.parseBoolean(arguments.get(DesktopIntegration.ARG_AUTO_SEND)))
		{
			action = PasteAction.RUN;
		}
		String text = DesktopIntegration.parseOpenData(data);
		if (text != null && new File(text).isFile())
		{
			fIntegration.fApplication.showSettings();
			fIntegration.fApplication.getMainView().getOptionsView().importContacts(new File(text));
		}
		else
		{
			fIntegration.fApplication.handleTransfer(action, text);
		}
	}
}
