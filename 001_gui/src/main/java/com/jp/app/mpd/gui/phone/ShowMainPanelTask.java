package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.GuiConstants;

class ShowMainPanelTask implements Runnable
{
    final PhoneView view;
    final String cardName;

    ShowMainPanelTask(PhoneView view, String cardName)
    {
        super();
        this.view = view;
        this.cardName = cardName;
    }

    public void run()
    {
        view.pnlMain.setActive(GuiConstants.MAIN_PANEL.equals(cardName));
    }

}
