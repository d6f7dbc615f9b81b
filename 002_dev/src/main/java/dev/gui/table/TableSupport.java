package dev.gui.table;

import javax.swing.JTable;

/** Makes a table commit a pending cell edit when it loses the focus (e.g. to a dialog's OK button). */
public class TableSupport {
  protected final JTable table;

  public TableSupport(JTable table) {
    this.table = table;
    table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
  }
}
