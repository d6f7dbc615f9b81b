package dev.gui;

import javax.swing.JComboBox;

/**
 * The library's combo box.
 */
public class JComboBoxEx extends JComboBox {
}
