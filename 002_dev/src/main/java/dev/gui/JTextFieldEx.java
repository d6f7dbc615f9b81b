package dev.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * A text field with a font size increment, a prompt (or hint) painted while it is empty, select-all on
 * focus, a border that can be hidden and a fixed preferred and minimum width.
 */
public class JTextFieldEx extends JTextField {
    protected FontSupport fFontSupport = new FontSupport(this);
    protected boolean fSelectAllOnFocus = true;
    protected boolean fBorderHidden;
    protected int fPreferredWidth;
    protected int fMinimumWidth;
    protected String fPrompt;
    protected int fPromptGap;
    protected String fHint;

    @Override
    public void setFont(Font font) {
        // the super constructor sets the font before the font support exists
        super.setFont(fFontSupport != null ? fFontSupport.adjustFont(font) : font);
    }

    /**
     * Makes the font larger (positive) or smaller (negative) than the field's own font by the given points.
     */
    public void setFontIncrement(int increment) {
        fFontSupport.setFontIncrement(increment);
    }

    public int getFontIncrement() {
        return fFontSupport.getFontIncrement();
    }

    /**
     * Whether the whole text is selected when the field gains the focus (on by default).
     */
    public void setSelectAllOnFocus(boolean selectAll) {
        fSelectAllOnFocus = selectAll;
    }

    @Override
    protected void processFocusEvent(FocusEvent e) {
        super.processFocusEvent(e);
        if (e.getID() == FocusEvent.FOCUS_GAINED && !e.isTemporary() && fSelectAllOnFocus)
            selectAll();
    }

    /**
     * Hides or shows the border; a hidden border keeps its room.
     */
    public void setBorderVisible(boolean visible) {
        fBorderHidden = !visible;
        repaint();
    }

    @Override
    protected void paintBorder(Graphics g) {
        if (!fBorderHidden)
            super.paintBorder(g);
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

    /**
     * Sets the text painted in grey while the field is empty, the given number of pixels from the
     * left edge of the text area (centered in a centered field).
     */
    public void setPrompt(String prompt, int gap) {
        fPrompt = prompt;
        fPromptGap = gap;
        repaint();
    }

    /**
     * Sets a text painted instead of the prompt while the field is empty; null shows the prompt again.
     */
    public void setHint(String hint) {
        fHint = hint;
        repaint();
    }

    /**
     * @return the text of the document as it is, never the prompt or hint painted over an empty field
     */
    public String getRawText() {
        return super.getText();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        String prompt = fHint != null ? fHint : fPrompt;
        if (prompt != null && prompt.length() > 0 && getDocument().getLength() == 0) {
            Insets insets = getInsets();
            FontMetrics metrics = g.getFontMetrics(getFont());
            int x = insets.left + fPromptGap;
            if (getHorizontalAlignment() == CENTER)
                x = (getWidth() - metrics.stringWidth(prompt)) / 2;
            int y = insets.top + (getHeight() - insets.top - insets.bottom - metrics.getHeight()) / 2
                    + metrics.getAscent();
            g.setFont(getFont());
            g.setColor(Color.GRAY);
            g.drawString(prompt, x, y);
        }
    }
}
