/*
 * Lays out one topic of the main options view: a bold title with an action button at its right,
 * and a description below. The setters change the labels and the button. reloadAccounts does
 * nothing here, so only topics that override it react to a change of the accounts.
 */
package com.jp.app.mpd.gui.options;

import dev.kit.hud.TransparentPane;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

/** One topic of the main options view: a title, a description and a button. */
public class OptionViewTopicPane extends TransparentPane {

    protected JLabel lblTitle = new JLabel();
    protected JLabel lblDescription = new JLabel();
    protected JButton btnAction = new JButton();

    public OptionViewTopicPane() {
        super(new GridBagLayout());
        lblTitle.setFont(lblTitle.getFont().deriveFont(Font.BOLD));
        // The title takes grid columns 0 and 1 of row 0 and the horizontal extra space, which
        // pushes the button in column 2 to the right edge.
        add(lblTitle, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        add(btnAction, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        // The description sits in row 1 under the title; column 2 stays empty there, so the text
        // ends where the button's column begins.
        add(lblDescription, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
    }//OptionViewTopicPane

    public JButton getButton() {
        return btnAction;
    }//getButton

    public void setActionListener(ActionListener listener) {
        // Each call adds one more listener, so calling it twice makes a click reach both.
        btnAction.addActionListener(listener);
    }//setActionListener

    public void setTitle(String title) {
        lblTitle.setText(title);
    }//setTitle

    public void setDescription(String description) {
        lblDescription.setText(description);
    }//setDescription

    public void setDescriptionColor(Color color) {
        lblDescription.setForeground(color);
    }//setDescriptionColor

    public void setButtonText(String text) {
        btnAction.setText(text);
    }//setButtonText

    public void setButtonVisible(boolean visible) {
        btnAction.setVisible(visible);
    }//setButtonVisible

    /** Reloads the accounts the topic lists (the account topic does). */
    public void reloadAccounts() {
    }//reloadAccounts

    static final long serialVersionUID = 1L;

}//OptionViewTopicPane
