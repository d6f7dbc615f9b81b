package com.jp.app.mpd.gui.phone;

class RemoveEditorTask implements Runnable
{
    final QuickDialList owner;
    final QuickDialRow editor;

    RemoveEditorTask(QuickDialList owner, QuickDialRow editor)
    {
        super();
        this.owner = owner;
        this.editor = editor;
    }

    public void run()
    {
        // Keeps at least one row: when only one component is left, nothing is removed or
        // repainted.
        if (owner.editorPanel.getComponentCount() > 1)
        {
            owner.editorPanel.remove(editor);
            owner.scrollPane.revalidate();
            owner.scrollPane.repaint();
        }
    }
}
