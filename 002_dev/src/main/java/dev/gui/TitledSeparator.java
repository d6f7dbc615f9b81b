package dev.gui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

/**
 * A horizontal line with a title on it, to separate groups of fields in a form.
 */
public class TitledSeparator extends JPanel {
    protected TitledBorder fBorder;

    public TitledSeparator(String title) {
        super(new BorderLayout());
        setOpaque(false);
        fBorder = new TitledBorder(new MatteBorder(1, 0, 0, 0, Color.GRAY), title);
        setBorder(fBorder);
    }

    /**
     * Sets where the title stands on the line: TitledBorder.LEFT, CENTER, RIGHT, LEADING or TRAILING.
     */
    public void setStyle(int style) {
        fBorder.setTitleJustification(style);
        repaint();
    }
}
