package dev.gui.table;

import javax.swing.JTable;

/** Makes a table commit a pending cell edit when it loses the focus (e.g. to a dialog's OK button). */
public class TableSupport {
  public TableSupport(JTable table) {
    table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
  }
}
