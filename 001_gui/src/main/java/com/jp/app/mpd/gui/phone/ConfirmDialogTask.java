/*
 * Shows a modal information dialog holding a styled message, an icon and a checkbox, then records
 * the user's answer on the PhoneView under the stored key. It is a Runnable, so callers can hand
 * it to whatever thread runs UI work. The dialog call blocks until the dialog is closed, so
 * setConfirmed always sees the final checkbox state.
 */
package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.uikit.LabelStyler;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

class ConfirmDialogTask implements Runnable
{
    final PhoneView view;
    final String key;
    final String message;
    final Icon icon;

    ConfirmDialogTask(PhoneView view, String message, Icon icon, String key)
    {
        super();
        this.view = view;
        this.message = message;
        this.icon = icon;
        this.key = key;
    }

    public void run()
    {
        JLabel text = new JLabel(message);
        new LabelStyler(text);
        JCheckBox checkbox = new JCheckBox(checkboxLabel);
        checkbox.setSelected(false);
        // The items are stacked in order in the option pane: the label, then the icon, then a line
        // break string, then the checkbox.
        Object content[] = {
            text, icon, "\n", checkbox
        };
        JOptionPane.showMessageDialog(view, content, MPDApplication.getApp().getAppTitle(), JOptionPane.INFORMATION_MESSAGE);
        // Stores the inverse of the checkbox: leaving it unticked records true for the key, and
        // ticking it records false.
        view.setConfirmed(key, !checkbox.isSelected());
    }

    private static final String checkboxLabel;

    // XOR-decodes an obfuscated string constant
    private static String decrypt(String s)
    {
        char[] chars = s.toCharArray();
        // Each character is XORed with one of five keys chosen by its index modulo 5. For example,
        // index 7 gives 7 % 5 = 2 and key 110. The result is interned.
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 27;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 100;
                    break;
                default:
                    key = 8;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static 
    {
        checkboxLabel = decrypt("");
    }
}
