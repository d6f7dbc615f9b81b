package com.jp.app.mpd.gui.phone;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

class EditorContainerListener implements ContainerListener
{

    final QuickDialRow editor;

    EditorContainerListener(QuickDialRow editor)
    {
        super();
        this.editor = editor;
    }

    public void componentAdded(ContainerEvent e)
    {
        editor.refresh();
    }

    public void componentRemoved(ContainerEvent e)
    {
        editor.refresh();
    }

}
