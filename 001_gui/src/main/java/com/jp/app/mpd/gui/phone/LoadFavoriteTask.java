package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.MPDApplication;

import java.util.List;

class LoadFavoriteTask implements Runnable
{

    final QuickDialEditor editor;

    LoadFavoriteTask(QuickDialEditor editor)
    {
        super();
        this.editor = editor;
    }

    public void run()
    {
        String phone = editor.getPhone();
        // A null phone leaves the favorite and the name field untouched.
        if (phone != null)
        {
            List results = MPDApplication.getApp().getPhoneBook().findPhoneMatches(phone);
            editor.fFavorite = results == null || results.isEmpty() ? null : (ContactDraft)results.get(0);
            editor.edtName.setText(editor.fFavorite == null ? null : editor.fFavorite.getName());
            editor.edtName.setEditable(editor.fFavorite == null);
        }
    }
}
