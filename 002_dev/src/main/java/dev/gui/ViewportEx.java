package dev.gui;

import javax.swing.JViewport;

/**
 * The library's viewport, used with {@link JScrollPaneEx}.
 */
public class ViewportEx extends JViewport {
}
