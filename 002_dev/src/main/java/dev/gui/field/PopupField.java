/*
 * A panel with a replaceable JTextFieldEx in its centre and a button on its right that opens a
 * JPopupMenu holding one caller-supplied panel just below this component. The button runs
 * onButtonClicked, which shows the popup, and the menu's listener passes visibility changes to the
 * three empty on… hooks, so subclasses change behaviour by overriding those methods.
 */
package dev.gui.field;

import dev.gui.JTextFieldEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A text field with a button and a popup panel that opens under the field.
 */
public class PopupField extends JPanel {

  protected JPopupMenu popupMenu = new JPopupMenu();
  protected JTextFieldEx fField;
  protected JButton btnPopup = new JButton();

  public PopupField() {
    super(new BorderLayout());
    // The menu cannot take the focus, so typing stays in the field while the popup is open.
    popupMenu.setFocusable(false);
    popupMenu.addPopupMenuListener(new PopupMenuListener() {
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        onPopupWillBecomeVisible(e);
      }

      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        onPopupWillBecomeInvisible(e);
      }

      public void popupMenuCanceled(PopupMenuEvent e) {
        onPopupCanceled(e);
      }
    });
    btnPopup.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        onButtonClicked(e);
      }
    });
    add(btnPopup, BorderLayout.EAST);
  }

  public void setField(JTextFieldEx field) {
    // Only one field is held: the earlier one is removed before the new one goes into the centre.
    if (fField != null) {
      remove(fField);
    }
    fField = field;
    add(field, BorderLayout.CENTER);
  }

  public void setPopupPanel(JPanel panel) {
    // Replaces the popup's content rather than adding to it.
    popupMenu.removeAll();
    popupMenu.add(panel);
  }

  public boolean isPopupVisible() {
    return popupMenu.isVisible();
  }

  public boolean isFieldFocused() {
    return fField != null && fField.isFocusOwner();
  }

  public void showPopup() {
    // Positioned at this panel's bottom-left corner, so the popup opens directly under the field
    // and button.
    popupMenu.show(this, 0, getHeight());
  }

  public void hidePopup() {
    popupMenu.setVisible(false);
  }

  /**
   * Shows the popup again, so that it takes the size of its new content.
   */
  public void refresh() {
    // Hiding first makes show lay out the menu again for its current content.
    hidePopup();
    showPopup();
  }

  protected void onPopupWillBecomeVisible(PopupMenuEvent event) {
  }

  protected void onPopupWillBecomeInvisible(PopupMenuEvent event) {
  }

  protected void onPopupCanceled(PopupMenuEvent event) {
  }

  protected void onButtonClicked(ActionEvent event) {
    showPopup();
  }
}
