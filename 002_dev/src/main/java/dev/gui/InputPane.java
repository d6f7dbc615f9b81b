package dev.gui;

/**
 * Marks a panel that takes input from the user, checks it and stores it (such as a login form).
 */
public interface InputPane {
}
