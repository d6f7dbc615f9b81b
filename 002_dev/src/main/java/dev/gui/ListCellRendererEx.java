package dev.gui;

import javax.swing.DefaultListCellRenderer;

/** The list cell renderer that the library's renderers extend. */
public class ListCellRendererEx extends DefaultListCellRenderer {
}
