package com.jp.app.mpd.gui.phone;

class PopupShowTask implements Runnable
{
    final PhonePopup popup;
    final boolean textGrew;

    PopupShowTask(PhonePopup popup, boolean textGrew)
    {
        super();
        this.popup = popup;
        this.textGrew = textGrew;
    }

    public void run()
    {
        popup.adjustFontSize(textGrew);
    }

}
