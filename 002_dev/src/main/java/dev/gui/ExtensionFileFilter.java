package dev.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Accepts folders and the files whose names end with one of the given extensions. */
public class ExtensionFileFilter extends FileFilter {
  protected String description;
  protected String[] extensions;

  public ExtensionFileFilter(String description, String[] extensions) {
    this.description = description;
    this.extensions = extensions;
  }

  public boolean accept(File f) {
    if (f.isDirectory()) {
      return true;
    }
    for (String extension : extensions) {
      if (f.getName().toLowerCase().endsWith(extension.toLowerCase())) {
        return true;
      }
    }
    return false;
  }

  public String getDescription() {
    return description;
  }
}
