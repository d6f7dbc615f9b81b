/*
 * A JDialog with OK, Cancel and Help buttons in a panel at the bottom that records how it was
 * closed. OK first calls validateEntries, which subclasses can override to keep the dialog open,
 * and sets the result to 1 only when that passes; Cancel sets it to 0. Both close by hiding the
 * dialog.
 */
package dev.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/** A dialog with OK, Cancel and Help buttons below its content; OK closes it only when the entries are valid. */
public class OkCancelHelpDialog extends JDialog implements ActionListener {
  /**
   * Read when a dialog's buttons are built, so changing it affects only dialogs created
   * afterwards.
   */
  public static int defaultGap = 5;

  protected JPanel pnlButtons = new JPanel(new GridBagLayout());
  protected JButton btnOk = new JButton("OK");
  protected JButton btnCancel = new JButton("Cancel");
  protected JButton btnHelp = new JButton("Help");
  protected int result = 0;

  public OkCancelHelpDialog() {
    initButtons();
  }

  public OkCancelHelpDialog(Frame owner) {
    super(owner);
    initButtons();
  }

  private void initButtons() {
    JButton[] buttons = {btnOk, btnCancel, btnHelp};
    for (int i = 0; i < buttons.length; i++) {
      buttons[i].addActionListener(this);
      // Columns start at 1, leaving column 0 empty; each button gets the gap above, below and to
      // its right.
      pnlButtons.add(buttons[i], new GridBagConstraints(i + 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
          GridBagConstraints.NONE, new Insets(defaultGap, 0, defaultGap, defaultGap), 0, 0));
    }
    getContentPane().add(pnlButtons, BorderLayout.SOUTH);
    // Makes Enter press OK, which still goes through validateEntries.
    getRootPane().setDefaultButton(btnOk);
  }

  /** @return 1 when the dialog was closed with OK, else 0. */
  public int getResult() {
    return result;
  }

  public boolean validateEntries() {
    // Always accepts here, so OK closes the dialog unless a subclass refuses.
    return true;
  }

  public void centerDialog() {
    setLocationRelativeTo(getOwner());
  }

  public void actionPerformed(ActionEvent e) {
    // When validation fails, the dialog stays open and the result keeps its previous value.
    if (e.getSource() == btnOk && validateEntries()) {
      result = 1;
      setVisible(false);
    }
    if (e.getSource() == btnCancel) {
      result = 0;
      setVisible(false);
    }
  }
}
