/*
 * Draws a narrow strip beside a JList that marks each ListGroupRow's rows with a fill colour, an
 * icon and a bottom line, and shows the group's title as the tool tip over those rows. Groups are
 * kept in the order they were added, and each is placed on screen by asking the list for the
 * bounds of its first to last row.
 */
package dev.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;

/**
 * A row header for a list that marks groups of rows with a colour, an icon and a title (shown as tool tip).
 */
public class JListGroupRowHeader extends JComponent {

  protected JList list;
  protected List<ListGroupRow> groups = new ArrayList<ListGroupRow>();
  protected Color lineColor;

  public JListGroupRowHeader(JList list) {
    this.list = list;
  }

  public void addGroup(ListGroupRow group) {
    groups.add(group);
  }

  public void clearGroups() {
    groups.clear();
  }

  public void setLineColor(Color lineColor) {
    this.lineColor = lineColor;
  }

  @Override
  public Dimension getPreferredSize() {
    // The width is fixed at 20 pixels and the height follows the list, so the strip lines up with
    // the rows beside it.
    return new Dimension(20, list.getPreferredSize().height);
  }

  protected Rectangle getBounds(ListGroupRow group) {
    // A group whose last row is before its first covers no rows and gives null, so painting and
    // tool tips skip it.
    return group.lastRow < group.firstRow ? null : list.getCellBounds(group.firstRow, group.lastRow);
  }

  @Override
  public String getToolTipText(MouseEvent event) {
    // Only the y position is tested, and the first group that was added wins when groups overlap.
    for (ListGroupRow group : groups) {
      Rectangle r = getBounds(group);
      if (r != null && event.getY() >= r.y && event.getY() < r.y + r.height) {
        return group.title;
      }
    }
    return null;
  }

  @Override
  protected void paintComponent(Graphics g) {
    int width = getWidth();
    for (ListGroupRow group : groups) {
      Rectangle r = getBounds(group);
      if (r == null) {
        continue;
      }
      if (group.color != null) {
        g.setColor(group.color);
        g.fillRect(0, r.y, width, r.height);
      }
      if (group.icon != null) {
        // Centred across the strip and 2 pixels below the group's top: with a width of 20 and a
        // 16-pixel icon, x is (20 - 16) / 2 = 2.
        group.icon.paintIcon(this, g, (width - group.icon.getIconWidth()) / 2, r.y + 2);
      }
      // A group's own line colour takes precedence over the header's; with neither, no bottom line
      // is drawn.
      Color line = group.lineColor != null ? group.lineColor : lineColor;
      if (line != null) {
        g.setColor(line);
        g.drawLine(0, r.y + r.height - 1, width, r.y + r.height - 1);
      }
    }
    if (lineColor != null) {
      g.setColor(lineColor);
      g.drawLine(width - 1, 0, width - 1, getHeight());
    }
  }
}
