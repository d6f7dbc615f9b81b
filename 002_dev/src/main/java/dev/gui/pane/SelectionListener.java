package dev.gui.pane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Refreshes the URL field of a {@link LoginPanel} when a connection name is chosen.
 */
class SelectionListener implements ItemListener {
    protected LoginPanel fPanel;

    SelectionListener(LoginPanel panel) {
        fPanel = panel;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED)
            fPanel.refreshUrl();
    }
}
