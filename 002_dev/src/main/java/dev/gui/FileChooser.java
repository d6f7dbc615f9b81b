package dev.gui;

import java.awt.Component;
import java.awt.FileDialog;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/** Asks for a file to open, starting in a given folder (or the folder of a given file). */
public class FileChooser {
  protected FileFilter[] filters;
  protected Component parent;
  protected boolean macOS;

  public FileChooser(FileFilter[] filters) {
    this.filters = filters;
  }

  public void setParent(Component parent) {
    this.parent = parent;
  }

  /** On macOS the native file dialog is used. */
  public void setMacOS(boolean macOS) {
    this.macOS = macOS;
  }

  /** @return the chosen file, or null when cancelled. */
  public File chooseFile(File start) {
    if (macOS) {
      FileDialog dialog = new FileDialog(JOptionPane.getFrameForComponent(parent));
      if (start != null) {
        dialog.setDirectory(start.isDirectory() ? start.getPath() : start.getParent());
      }
      dialog.setVisible(true);
      return dialog.getFile() != null ? new File(dialog.getDirectory(), dialog.getFile()) : null;
    }
    JFileChooser chooser = new JFileChooser(start);
    for (FileFilter filter : filters) {
      chooser.addChoosableFileFilter(filter);
    }
    if (filters.length > 0) {
      chooser.setFileFilter(filters[0]);
    }
    return chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
  }
}
