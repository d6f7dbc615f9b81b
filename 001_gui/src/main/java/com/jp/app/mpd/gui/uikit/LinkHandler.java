package com.jp.app.mpd.gui.uikit;

import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Follows the links activated in a component (an editor pane): by default in the browser. */
public class LinkHandler
	implements HyperlinkListener
{
	public LinkHandler(JComponent component)
	{
		if (component instanceof JEditorPane)
		{
			((JEditorPane) component).addHyperlinkListener(this);
		}
	}

	public void hyperlinkUpdate(HyperlinkEvent e)
	{
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		{
			onLinkActivated(e.getURL());
		}
	}

	protected void onLinkActivated(URL url)
	{
		DesktopIntegration.openURL(url.toString());
	}
}
