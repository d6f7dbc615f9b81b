/*
 * Turns mouse clicks on a component that shows HTML text into ACTIVATED hyperlink events for the
 * link under the pointer. The constructor registers the handler as the component's mouse listener.
 * On each click it maps the point to a character of the HTML view that Swing keeps under
 * BasicHTML.propertyKey, and if that character lies inside an a element, it hands the element's
 * href to the listener.
 */
package dev.gui;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

/** Hands the links of a label's HTML text to a listener when clicked. */
public class HyperlinkHandler extends MouseAdapter {
  protected final JComponent component;
  protected final HyperlinkListener listener;

  public HyperlinkHandler(JComponent component, HyperlinkListener listener) {
    this.component = component;
    this.listener = listener;
    component.addMouseListener(this);
  }

  public void mouseClicked(MouseEvent e) {
    View view = (View) component.getClientProperty(BasicHTML.propertyKey);
    // Without that view the text is not rendered as HTML, and the click is ignored.
    if (view != null) {
      Insets insets = component.getInsets();
      // The view is laid out inside the insets, so the area leaves them out for the offset to
      // match the character that was clicked.
      Rectangle area = new Rectangle(insets.left, insets.top, component.getWidth() - insets.left - insets.right,
          component.getHeight() - insets.top - insets.bottom);
      int offset = view.viewToModel(e.getX(), e.getY(), area, new Position.Bias[1]);
      Element element = ((HTMLDocument) view.getDocument()).getCharacterElement(offset);
      // In an HTMLDocument, the characters inside an a tag carry its attributes as an AttributeSet
      // stored under HTML.Tag.A.
      AttributeSet link = (AttributeSet) element.getAttributes().getAttribute(HTML.Tag.A);
      if (link != null) {
        listener.hyperlinkUpdate(new HyperlinkEvent(component, HyperlinkEvent.EventType.ACTIVATED, null,
            (String) link.getAttribute(HTML.Attribute.HREF), element));
      }
    }
  }
}
