/*
 * JScrollPane whose border painting can be switched off; the border stays installed, so its insets
 * still take room.
 */
package dev.gui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JScrollPane;

/**
 * A scroll pane whose border can be hidden.
 */
public class JScrollPaneEx extends JScrollPane {
    protected boolean fBorderHidden;

    public JScrollPaneEx() {
        super();
    }

    public JScrollPaneEx(Component view) {
        super(view);
    }

    public void setBorderVisible(boolean visible) {
        // Only the painting is suppressed, so the layout does not change and a repaint alone is
        // enough.
        fBorderHidden = !visible;
        repaint();
    }

    @Override
    protected void paintBorder(Graphics g) {
        if (!fBorderHidden)
            super.paintBorder(g);
    }
}
