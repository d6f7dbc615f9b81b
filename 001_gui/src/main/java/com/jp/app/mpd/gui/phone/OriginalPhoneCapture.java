package com.jp.app.mpd.gui.phone;

class OriginalPhoneCapture implements Runnable
{
    final PhonePopup popup;

    OriginalPhoneCapture(PhonePopup popup)
    {
        super();
        this.popup = popup;
    }

    public void run()
    {
        popup.fOriginalPhone = popup.getPhoneText();
    }
}
