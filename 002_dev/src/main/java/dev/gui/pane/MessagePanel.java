/*
 * Abstract bus-aware panel that shows one text message in a top-aligned label inside a borderless
 * scroll pane. Added, removed and changed events all go through showValue and toText, so the label
 * always shows the latest value as text, and a null value sets a null text. Subclasses still
 * supply getHandledType.
 */
package dev.gui.pane;

import dev.gui.JScrollPaneEx;
import dev.gui.ViewportEx;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public abstract class MessagePanel extends BusAwarePanel {

  JScrollPaneEx scrollPane = new JScrollPaneEx();
  JLabel messageLabel = new JLabel();

  public String getMessage() {
    return messageLabel.getText();
  }

  public void setMessage(String message) {
    messageLabel.setText(message);
    // After each new text, asks the scroll pane to show the 1×1 area at its origin.
    scrollPane.scrollRectToVisible(visibleArea);
  }

  public MessagePanel() {
    super();
    try {
      initLayout();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void initLayout() throws Exception {
    setBorder(padding);
    scrollPane.setBorderVisible(false);
    // A non-opaque viewport lets the panel's background show behind the label.
    ViewportEx vpanel = new ViewportEx();
    vpanel.setOpaque(false);
    scrollPane.setViewport(vpanel);
    setLayout(new BorderLayout());
    messageLabel.setVerticalAlignment(SwingConstants.TOP);
    messageLabel.setVerticalTextPosition(SwingConstants.TOP);
    add(scrollPane);
    scrollPane.getViewport().add(messageLabel, null);
  }

  static final EmptyBorder padding = new EmptyBorder(5, 5, 5, 5);

  /**
   * Subclasses can override this to format values. A null value maps to null, not to the text
   * "null".
   */
  public String toText(Object value) {
    return value != null? value.toString(): null;
  }

  protected void showValue(Object value) {
    setMessage(toText(value));
  }

  @Override
  public void onAdded(Object type, Object value) {
    showValue(value);
  }

  @Override
  public void onRemoved(Object type, Object value) {
    showValue(value);
  }

  @Override
  public void onChanged(Object type, Object value) {
    showValue(value);
  }

  static final Rectangle visibleArea = new Rectangle(0, 0, 1, 1);

  private static final String centerPosition = "".intern();
}
