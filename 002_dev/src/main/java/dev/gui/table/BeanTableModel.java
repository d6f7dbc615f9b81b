package dev.gui.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/** A table model with one bean a row; each cell holds the row's bean (its renderer shows it). */
public class BeanTableModel extends AbstractTableModel {
  protected List rows = new ArrayList();
  protected String[] columnNames;

  public BeanTableModel(String... columnNames) {
    this.columnNames = columnNames;
  }

  public List getRows() {
    return rows;
  }

  public void setRows(List rows) {
    this.rows = rows;
    fireTableDataChanged();
  }

  public int getRowCount() {
    return rows.size();
  }

  public int getColumnCount() {
    return columnNames.length;
  }

  public String getColumnName(int column) {
    return columnNames[column];
  }

  public Object getValueAt(int row, int column) {
    return rows.get(row);
  }
}
