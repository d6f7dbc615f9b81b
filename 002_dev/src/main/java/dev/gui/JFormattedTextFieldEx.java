/*
 * A JFormattedTextField with one extra constructor that builds a MaskFormatter from a mask and a
 * placeholder character; every other constructor passes its arguments straight to the superclass.
 */
package dev.gui;

import java.text.Format;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.MaskFormatter;

/**
 * JFormattedTextField that can also be built from a mask (see MaskFormatter).
 */
public class JFormattedTextFieldEx extends JFormattedTextField {

    public JFormattedTextFieldEx() {
        super();
    }

    /**
     * Field with the given mask, blank places shown as placeholder.
     */
    public JFormattedTextFieldEx(String mask, char placeholder) {
        super(createMask(mask, placeholder));
    }

    public JFormattedTextFieldEx(Object value) {
        super(value);
    }

    public JFormattedTextFieldEx(Format format) {
        super(format);
    }

    public JFormattedTextFieldEx(AbstractFormatter formatter) {
        super(formatter);
    }

    public JFormattedTextFieldEx(AbstractFormatterFactory factory) {
        super(factory);
    }

    public JFormattedTextFieldEx(AbstractFormatterFactory factory, Object value) {
        super(factory, value);
    }

    /**
     * MaskFormatter throws the checked ParseException for a malformed mask; it is rethrown as an
     * unchecked IllegalArgumentException with the same message, so the constructor can call this
     * helper inside super(...).
     */
    protected static MaskFormatter createMask(String mask, char placeholder) {
        try {
            MaskFormatter formatter = new MaskFormatter(mask);
            formatter.setPlaceholderCharacter(placeholder);
            return formatter;
        } catch (ParseException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    static final long serialVersionUID = 1L;
}
