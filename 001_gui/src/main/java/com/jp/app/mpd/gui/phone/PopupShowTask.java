package com.jp.app.mpd.gui.phone;

class PopupShowTask implements Runnable
{
    final PhonePopup popup;
    final boolean visible;

    PopupShowTask(PhonePopup popup, boolean visible)
    {
        super();
        this.popup = popup;
        this.visible = visible;
    }

    public void run()
    {
        popup.adjustFontSize(visible);
    }

}
