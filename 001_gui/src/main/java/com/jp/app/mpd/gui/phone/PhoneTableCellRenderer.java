package com.jp.app.mpd.gui.phone;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class PhoneTableCellRenderer extends DefaultTableCellRenderer
{

    final PhoneMappingDialog owner;

    PhoneTableCellRenderer(PhoneMappingDialog owner)
    {
        super();
        this.owner = owner;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // The superclass call sets colours, border and default text first. Only the text is
        // replaced afterwards, and the renderer itself is returned as the component.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // The row index passed in is used directly to read the dialog's tableModel.
        if (owner.tableModel.getValueAt(row, PhoneMappingDialog.COLUMN_TYPE) != null)
        {
            // A null value is joined into the text as the word null.
            setText(labels[0] + value + labels[1]);
        }
        return this;
    }

    private static final String labels[];

    // XOR-decodes an obfuscated string constant
    private static String decrypt(String s)
    {
        // Keys cycle by index modulo 5; index 4, for example, falls to the default key 62.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 35;
                    break;
                case 1:
                    key = 75;
                    break;
                case 2:
                    key = 65;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 62;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static 
    {
        // The two-slot array is created first, and both slots are then overwritten with decoded
        // text.
        labels = (new String[] {
            "", ""
        });
        labels[0] = decrypt("");
        labels[1] = decrypt("");
    }
}
