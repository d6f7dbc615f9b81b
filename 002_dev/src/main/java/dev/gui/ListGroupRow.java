package dev.gui;

import java.awt.Color;

import javax.swing.Icon;

/**
 * A group of consecutive list rows, marked in a JListGroupRowHeader with a colour, an icon and a title.
 */
public class ListGroupRow {

  final int firstRow;
  final int lastRow;
  Color lineColor;
  final Color color;
  final Icon icon;
  String title;

  public ListGroupRow(JListGroupRowHeader header, int firstRow, int lastRow, Color lineColor, Color color, Icon icon) {
    this.firstRow = firstRow;
    this.lastRow = lastRow;
    this.lineColor = lineColor;
    this.color = color;
    this.icon = icon;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setLineColor(Color lineColor) {
    this.lineColor = lineColor;
  }
}
