/*
 * JRadioButton with no added behaviour; each constructor passes its arguments straight to the
 * matching JRadioButton constructor.
 */
package dev.gui;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

/**
 * JRadioButton base of the library's radio buttons.
 */
public class JRadioButtonEx extends JRadioButton {

    public JRadioButtonEx() {
        super();
    }

    public JRadioButtonEx(Action action) {
        super(action);
    }

    public JRadioButtonEx(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
    }

    static final long serialVersionUID = 1L;
}
