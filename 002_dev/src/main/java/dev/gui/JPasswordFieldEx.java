package dev.gui;

import java.awt.Dimension;
import java.awt.event.FocusEvent;

import javax.swing.JPasswordField;

/**
 * A password field with select-all on focus and a fixed preferred and minimum width.
 */
public class JPasswordFieldEx extends JPasswordField {
    protected boolean fSelectOnFocus;
    protected int fPreferredWidth;
    protected int fMinimumWidth;

    /**
     * Whether the whole text is selected when the field gains the focus (off by default).
     */
    public void setSelectOnFocus(boolean select) {
        fSelectOnFocus = select;
    }

    @Override
    protected void processFocusEvent(FocusEvent e) {
        super.processFocusEvent(e);
        if (e.getID() == FocusEvent.FOCUS_GAINED && !e.isTemporary() && fSelectOnFocus)
            selectAll();
    }

    public void setPreferredWidth(int width) {
        fPreferredWidth = width;
        revalidate();
    }

    public void setMinimumWidth(int width) {
        fMinimumWidth = width;
        revalidate();
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        if (fPreferredWidth > 0 && !isPreferredSizeSet())
            size.width = fPreferredWidth;
        return size;
    }

    @Override
    public Dimension getMinimumSize() {
        Dimension size = super.getMinimumSize();
        if (fMinimumWidth > 0 && !isMinimumSizeSet())
            size.width = fMinimumWidth;
        return size;
    }
}
