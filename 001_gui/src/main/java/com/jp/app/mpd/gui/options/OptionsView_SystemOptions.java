/*
 * Shows the desktop integration's keyboard shortcuts in a combo box and the files in the
 * application's data dir in a list. refresh rebuilds both from the current state. A user's choice
 * in the combo goes straight to setShortcut, with no separate save step. When shortcuts are not
 * supported, the combo stays empty and disabled.
 */
package com.jp.app.mpd.gui.options;

import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.MPDView;
import com.jp.app.mpd.gui.uikit.DesktopIntegration;
import com.jp.app.mpd.gui.uikit.Shortcut;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

/** The system options: the shortcut that opens the window; and the program's data files. */
public class OptionsView_SystemOptions extends MPDView implements ActionListener {

    protected JComboBox<Shortcut> cbxShortcut = new JComboBox<Shortcut>();
    protected JList<File> lstDataFiles = new JList<File>();

    public OptionsView_SystemOptions() {
        super("System options");
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }//try
    }//OptionsView_SystemOptions

    private void buildLayout() throws Exception {
        setLayout(new GridBagLayout());
        lstDataFiles.setCellRenderer(new FileNameRenderer(this));
        cbxShortcut.addActionListener(this);
        add(new JLabel("Shortcut"), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 5), 0, 0));
        add(cbxShortcut, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 10), 0, 0));
        add(new JLabel("Data files"), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 5), 0, 0));
        add(new JScrollPane(lstDataFiles), new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 0, 10, 10), 0, 0));
    }//buildLayout

    @Override
    public void refresh() {
        super.refresh();
        DesktopIntegration integration = MPDApplication.getApp().getDesktopIntegration();
        // JComboBox fires action events on removeAllItems, on addItem of the first item and on
        // setSelectedItem, so the listener is detached while refilling; otherwise refreshing would
        // write a shortcut back to the integration.
        cbxShortcut.removeActionListener(this);
        cbxShortcut.removeAllItems();
        if (integration.isShortcutsSupported()) {
            for (Shortcut shortcut : integration.getAvailableShortcuts()) {
                cbxShortcut.addItem(shortcut);
            }//for
            // If the current shortcut is not among the items, a non-editable combo ignores this
            // and keeps its first item selected.
            cbxShortcut.setSelectedItem(integration.getShortcut());
        }//if
        // Disabling rather than hiding keeps the label and layout the same when shortcuts are not
        // supported.
        cbxShortcut.setEnabled(integration.isShortcutsSupported());
        cbxShortcut.addActionListener(this);
        // listFiles returns null when the directory is missing or unreadable; the empty array
        // keeps the list empty instead of failing.
        File[] files = MPDApplication.getDataDir().listFiles();
        lstDataFiles.setListData(files != null ? files : new File[0]);
    }//refresh

    public void actionPerformed(ActionEvent e) {
        // Runs on every selection change made after refresh, applying the choice at once.
        MPDApplication.getApp().getDesktopIntegration().setShortcut((Shortcut) cbxShortcut.getSelectedItem());
    }//actionPerformed

    static final long serialVersionUID = 1L;

}//OptionsView_SystemOptions
