/*
 * Checks that a message panel takes the event bus of the frame it joins. The panel shows each
 * String posted on that bus as added, changed or removed, ignores other types, and lets go of the
 * bus when it is taken out of the frame.
 */
package dev.gui.pane;

import static org.junit.Assert.*;

import dev.util.EventBus;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MessagePanelTest {

    static class Messages extends MessagePanel {
        protected Class getHandledType() {
            return String.class;
        }
    }

    @Test public void showsWhatIsPostedOnTheBus() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                JFrame frame = new JFrame();
                Messages panel = new Messages();
                // There is no bus before the panel joins a frame; adding it and packing the frame
                // is what attaches it.
                assertNull(panel.bus);
                frame.add(panel);
                frame.pack();
                EventBus bus = EventBus.forComponent(frame);
                assertSame(bus, panel.bus);
                assertSame(bus, panel.getBus());
                bus.fireAdded("added");
                assertEquals("added", panel.getMessage());
                bus.fireChanged("changed");
                assertEquals("changed", panel.getMessage());
                bus.fireRemoved("removed");
                assertEquals("removed", panel.getMessage());
                // An Integer is not the handled String type, so the message stays the last string.
                bus.fireAdded(Integer.valueOf(1));
                assertEquals("removed", panel.getMessage());
                // the label sits in the scroll pane's viewport
                assertSame(panel.messageLabel, panel.scrollPane.getViewport().getView());
                frame.remove(panel);
                // Removing the panel detaches the bus, so the later event leaves the message as it
                // was.
                assertNull(panel.bus);
                bus.fireAdded("late");
                assertEquals("removed", panel.getMessage());
                assertNull(EventBus.forComponent(panel));
                frame.dispose();
            }
        });
    }
}
