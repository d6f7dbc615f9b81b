package com.jp.app.mpd.gui.options;

import com.jp.app.mpd.gui.phone.AddressBookFolder;

import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Asks which folders to import contacts from: a check box a folder, all checked at first. */
public class FolderPicker
{
	/** @return the folders checked, or null when cancelled. */
	public static List<AddressBookFolder> chooseFolders(Window parent, List<AddressBookFolder> folders) {
		JPanel pnlFolders = new JPanel(new GridLayout(0, 1));
		final List<FolderSelection> selections = new ArrayList<FolderSelection>();
		for (AddressBookFolder folder : folders) {
			final FolderSelection selection = new FolderSelection(folder);
			final JCheckBox chkFolder = new JCheckBox(folder.getName(), selection.isSelected());
			chkFolder.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					selection.setSelected(chkFolder.isSelected());
				}//itemStateChanged
			});
			pnlFolders.add(chkFolder);
			selections.add(selection);
		}//for
		if (JOptionPane.showConfirmDialog(parent, new JScrollPane(pnlFolders), "Folders",
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return null;
		}//if
		List<AddressBookFolder> chosen = new ArrayList<AddressBookFolder>();
		for (FolderSelection selection : selections) {
			if (selection.isSelected()) {
				chosen.add(selection.getFolder());
			}//if
		}//for
		return chosen;
	}//chooseFolders

}//FolderPicker
