/*
 * Lets the user add an account or set the current account's password. edit() must run before the
 * view is shown, because it fixes the mode and fills the fields. On OK the account list is changed
 * and saved, the account becomes current and a sign-in is tried. Both buttons return to the main
 * options view.
 */
package com.jp.app.mpd.gui.options;

import com.jp.app.mpd.gui.Account;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.MPDView;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/** Adds an account, or sets the current account's password; then signs it in. */
public class AccountEditor extends MPDView implements ActionListener {

    protected final OptionsView fOptionsView;
    protected boolean fAdd;
    protected JTextField edtName = new JTextField(16);
    protected JPasswordField edtPassword = new JPasswordField(16);
    protected JButton btnOk = new JButton("OK");
    protected JButton btnCancel = new JButton("Cancel");

    public AccountEditor(OptionsView zOptionsView) {
        super("Account");
        fOptionsView = zOptionsView;
        setLayout(new GridBagLayout());
        add(new JLabel("Login"), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 5), 0, 0));
        add(edtName, new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 10), 0, 0));
        add(new JLabel("Password"), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 5), 0, 0));
        add(edtPassword, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 10), 0, 0));
        add(btnOk, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(10, 0, 0, 5), 0, 0));
        add(btnCancel, new GridBagConstraints(2, 2, 1, 1, 0.0, 1.0
            ,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(10, 0, 0, 10), 0, 0));
        btnOk.addActionListener(this);
        btnCancel.addActionListener(this);
    }//AccountEditor

    /** Prepares the fields: empty to add an account, else the current account's login. */
    public void edit(boolean add) {
        fAdd = add;
        Account current = MPDApplication.getApp().getCurrentAccount();
        // In edit mode with no current account, the name field is left empty as when adding.
        edtName.setText(add || current == null ? "" : current.getName());
        // The login can only be typed when adding; editing changes only the password.
        edtName.setEditable(add);
        edtPassword.setText("");
    }//edit

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == btnOk) {
            MPDApplication application = MPDApplication.getApp();
            String name = edtName.getText().trim();
            // An empty password field becomes null, so no password is stored and startup will not
            // sign the account in automatically.
            String password = edtPassword.getPassword().length == 0 ? null : new String(edtPassword.getPassword());
            // A blank login keeps the editor open; it returns before anything is changed.
            if (name.length() == 0) {
                MPDApplication.showWarning(this, "Enter the login.");
                return;
            }//if
            // In edit mode the current account is changed in place, so the change reaches
            // listeners through PROP_PASSWORD.
            Account account = fAdd ? new Account(name, password) : application.getCurrentAccount();
            if (fAdd) {
                application.getAccountList().getAccounts().add(account);
            } else {
                account.setPassword(password);
            }//if
            // The account is added to the list before save and setCurrentAccount, so save stores
            // it and setCurrent finds its index instead of -1.
            application.getAccountList().save();
            application.setCurrentAccount(account);
            // Signs in with whatever login and password the now current account holds, including a
            // null password.
            application.loginWith(application.getLoginName(), application.getLoginPassword());
        }//if
        // Reached by Cancel and by a successful OK; only a blank login returns earlier.
        fOptionsView.showMain();
    }//actionPerformed

    static final long serialVersionUID = 1L;

}//AccountEditor
