package dev.gui;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Standard dialogs of the library.
 */
public class JCDialog {

    /**
     * Shows an error message in a modal dialog over the parent's window.
     */
    public static void showError(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
    }
}
