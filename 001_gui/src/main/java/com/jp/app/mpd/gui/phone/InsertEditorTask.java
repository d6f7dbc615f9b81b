package com.jp.app.mpd.gui.phone;

class InsertEditorTask implements Runnable
{
    final QuickDialList owner;
    final QuickDialRow editor;

    InsertEditorTask(QuickDialList owner, QuickDialRow editor)
    {
        super();
        this.owner = owner;
        this.editor = editor;
    }

    public void run()
    {
        int index = -1;
        int i = 0;

        do
        {
            // Stops once the row is found or every component has been checked. If the row is
            // absent, index stays -1 and the new row goes to position 0. A row found at position 2
            // gives insertion at 3.
            if (index != -1 || i >= owner.editorPanel.getComponentCount())
                break;
            if (owner.editorPanel.getComponent(i) == editor)
                index = i;

            i++;
        } while (PhoneEntry.flag == 0);

        QuickDialRow newEditor = new QuickDialRow();
        newEditor.setField(new PhoneField());
        owner.editorPanel.add(newEditor, index + 1);

        owner.scrollPane.revalidate();
        owner.scrollPane.repaint();
    }
}
