package dev.gui;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * JLabel whose font size and style can be adjusted relative to its font.
 */
public class JLabelEx extends JLabel {

    public JLabelEx() {
        super();
    }

    public JLabelEx(Icon icon) {
        super(icon);
    }

    public JLabelEx(Icon icon, int hAlign) {
        super(icon, hAlign);
    }

    public JLabelEx(String text) {
        super(text);
    }

    public JLabelEx(String text, int hAlign) {
        super(text, hAlign);
    }

    public JLabelEx(String text, Icon icon, int hAlign) {
        super(text, icon, hAlign);
    }

    public void setFont(Font font) {
        // the super constructor sets the font before the font support exists
        super.setFont(fFontSupport != null ? fFontSupport.adjustFont(font) : font);
    }

    /**
     * Make the font larger (positive) or smaller (negative) by the given points.
     */
    public void adjustFontSize(int delta) {
        fFontSupport.setFontIncrement(fFontSupport.getFontIncrement() + delta);
    }

    /**
     * Font style: Font.PLAIN, BOLD or ITALIC.
     */
    public void setFontStyle(int style) {
        fFontSupport.setFontStyle(style);
    }

    /**
     * Label style, a font style (1 = bold).
     */
    public void setStyle(int style) {
        setFontStyle(style);
    }

    protected FontSupport fFontSupport = new FontSupport(this);

    static final long serialVersionUID = 1L;
}
