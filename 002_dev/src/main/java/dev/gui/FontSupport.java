package dev.gui;

import java.awt.Font;

import javax.swing.JComponent;

/**
 * Font support shared by components whose font follows a size increment, a style and a scale.
 * The component routes its setFont through {@link #adjustFont(Font)}.
 */
public class FontSupport {
    protected JComponent fComponent;
    // font as set by the client, before the adjustments
    protected Font fBase;
    protected int fIncrement;
    // -1 keeps the style of the base font
    protected int fStyle = -1;
    protected float fScale = 1f;

    public FontSupport(JComponent component) {
        fComponent = component;
    }

    /**
     * Remember the given font as base and return it adjusted.
     */
    public Font adjustFont(Font font) {
        fBase = font;
        if (font == null || (fIncrement == 0 && fStyle < 0 && fScale == 1f))
            return font;
        return font.deriveFont(fStyle < 0 ? font.getStyle() : fStyle, font.getSize2D() * fScale + fIncrement);
    }

    /** Size increment in points. */
    public int getFontIncrement() {
        return fIncrement;
    }

    public void setFontIncrement(int increment) {
        fIncrement = increment;
        update();
    }

    /** Font style (Font.PLAIN, BOLD, ITALIC), -1 for the base font's. */
    public int getFontStyle() {
        return fStyle;
    }

    public void setFontStyle(int style) {
        fStyle = style;
        update();
    }

    /** Scale of the base size. */
    public float getFontScale() {
        return fScale;
    }

    public void setFontScale(float scale) {
        fScale = scale;
        update();
    }

    // reapply the base font (the component's font when none was set through the support yet)
    protected void update() {
        fComponent.setFont(fBase != null ? fBase : fComponent.getFont());
    }
}
