/*
 * Renders list entries that are File objects by showing only the file name, and shows a fixed
 * label for null entries. The superclass renderer then draws that text with the usual selection
 * and focus state for the given index.
 */
package com.jp.app.mpd.gui.options;

import dev.gui.ListCellRendererEx;

import java.awt.Component;
import java.io.File;

import javax.swing.JList;

class FileNameRenderer extends ListCellRendererEx {
    final OptionsView_SystemOptions options;

    FileNameRenderer(OptionsView_SystemOptions systemOptions) {
        options = systemOptions;
    }//FileNameRenderer

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // Any non-null value is cast to File, so every entry other than null must be a File.
        // getName drops the parent path: a file at dir/report.txt shows as "report.txt".
        return super.getListCellRendererComponent(list, value == null ? noNameLabel : ( (File)value).getName(), index, isSelected, cellHasFocus);
    }//getListCellRendererComponent

    /**
     * Decoded once during class initialization and shared by every renderer instance.
     */
    private final static String noNameLabel = decode("".toCharArray());

    /** Reverses the repeating XOR mask of a string constant. */
    private static String decode(char[] chars) {
        // Modifies the passed array in place, taking key i % 5 for each position. Interning means
        // equal results share one String instance.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 109;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 113;
                    break;
            }//switch
            chars[i] ^= key;
        }//for
        return new String(chars).intern();
    }//decode
}//FileNameRenderer
