package com.jp.app.mpd.gui.phone;

class PopupRefreshTask implements Runnable
{
    final PhonePopup popup;

    PopupRefreshTask(PhonePopup popup)
    {
        super();
        this.popup = popup;
    }

    public void run()
    {
        popup.refresh();
    }

}
