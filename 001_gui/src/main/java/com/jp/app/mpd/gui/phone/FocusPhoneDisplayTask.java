package com.jp.app.mpd.gui.phone;

class FocusPhoneDisplayTask implements Runnable
{
    final PhoneView_Main view;

    FocusPhoneDisplayTask(PhoneView_Main view)
    {
        super();
        this.view = view;
    }

    public void run()
    {
        view.edtPhoneDisplay.requestFocusInWindow();
    }
}
