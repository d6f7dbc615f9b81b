package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.GuiConstants;

class ShowMainPanelTask implements Runnable
{
    final PhoneView view;
    final String text;

    ShowMainPanelTask(PhoneView view, String text)
    {
        super();
        this.view = view;
        this.text = text;
    }

    public void run()
    {
        view.pnlMain.setActive(GuiConstants.MAIN_PANEL.equals(text));
    }

}
