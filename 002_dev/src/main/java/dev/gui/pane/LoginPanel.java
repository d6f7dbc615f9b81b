/*
 * Swing form for a connection profile, with a name combo, a URL field, a login field, and password
 * and confirmation fields laid out in a two-column GridBagLayout under two titled separators.
 * setCredentials holds a ConnectionProfile that fillFields copies into the fields. checkInput
 * validates what was typed, and storeCredentials writes the fields back into the held profile,
 * creating one if none is held. Label texts, map keys and preset values are strings built at class
 * load by toCharBuffer followed by decodeString.
 */
package dev.gui.pane;

import dev.gui.InputPane;
import dev.gui.JCDialog;
import dev.gui.JComboBoxEx;
import dev.gui.JPasswordFieldEx;
import dev.gui.JTextFieldEx;
import dev.gui.TitledSeparator;
import dev.util.ConnectionProfile;
import dev.util.StringUtils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class LoginPanel extends JPanel implements InputPane {
    /**
     * Instance field initializers run for each object after all static initialization, so the
     * static messages array is already filled when these separators read it.
     */
    TitledSeparator banner = new TitledSeparator(messages[1]);
    JLabel nameLabel = new JLabel();
    JComboBoxEx nameCombo = new JComboBoxEx();
    JLabel urlLabel = new JLabel();
    JTextFieldEx urlField = new JTextFieldEx();
    TitledSeparator separator = new TitledSeparator(messages[0]);
    JLabel loginLabel = new JLabel();
    JTextFieldEx loginField = new JTextFieldEx();
    JLabel passwordLabel = new JLabel();
    JPasswordFieldEx passwordField = new JPasswordFieldEx();
    protected ConnectionProfile credentials;

    GridBagLayout layout = new GridBagLayout();
    JLabel confirmLabel = new JLabel();
    JPasswordFieldEx confirmField = new JPasswordFieldEx();
    /**
     * Each key is built once when the class loads, and decodeString interns it, so keys equal in
     * content are the same String instance.
     */
    public static final String CONNECTION_NAME_KEY = decodeString(toCharBuffer(""));
    public static final String USER_NAME_KEY = decodeString(toCharBuffer(""));
    public static final String PASSWORD_KEY = decodeString(toCharBuffer(""));
    public static final String DATABASE_KEY = decodeString(toCharBuffer(""));
    public static final String DRIVER_KEY = decodeString(toCharBuffer(""));
    public static final String SCHEMA_KEY = decodeString(toCharBuffer(""));
    public static final String URL_KEY = decodeString(toCharBuffer(""));
    public static final String TIMEOUT_KEY = decodeString(toCharBuffer(""));
    public static final String TITLE_KEY = decodeString(toCharBuffer(""));
    public static final String HOST_KEY = decodeString(toCharBuffer(""));
    public static final String PORT_KEY = decodeString(toCharBuffer(""));

    /**
     * Index use in this class: 0 and 1 are the separator titles, 2 to 6 are the label texts, and 7
     * to 10 are the checkInput error texts.
     */
    private static final String[] messages = new String[] {decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")),
            decodeString(toCharBuffer("")) };

    /**
     * Raw map from the key constants to preset texts. Its key set fills the combo when no names
     * are given, and refreshUrl looks up the selected name here. Because it is a HashMap, the
     * combo lists keys in hash order, not in the order they were put.
     */
    private static final HashMap presets = new HashMap();

    static {
        // Static initializers run in text order, so this block sees the key constants already set;
        // placed above their declarations it would store null keys.
        presets.put(USER_NAME_KEY, decodeString(toCharBuffer("")));
        presets.put(PASSWORD_KEY, decodeString(toCharBuffer("")));
        presets.put(PORT_KEY, decodeString(toCharBuffer("")));
        presets.put(DRIVER_KEY, decodeString(toCharBuffer("")));
        presets.put(HOST_KEY, decodeString(toCharBuffer("")));
        presets.put(DATABASE_KEY, decodeString(toCharBuffer("")));
        presets.put(CONNECTION_NAME_KEY, decodeString(toCharBuffer("")));
        presets.put(TIMEOUT_KEY, decodeString(toCharBuffer("")));
        presets.put(URL_KEY, decodeString(toCharBuffer("")));
        presets.put(SCHEMA_KEY, decodeString(toCharBuffer("")));
        presets.put(DRIVER_KEY, decodeString(toCharBuffer("")));
    }

    /**
     * With a names array, the combo offers just those names and cannot be edited. With null, it
     * lists the preset keys and stays editable, so any name can be typed. An exception while
     * building the form is printed, and the panel stays as far as it got.
     */
    public LoginPanel(String[] modelValues) {
        try {
            initComponents();
            if (modelValues != null) {
                nameCombo.setModel(new DefaultComboBoxModel(modelValues));
                nameCombo.setEditable(false);
            }
            else {
                // toArray with a right-sized String array fills and returns that array, so the
                // cast holds while every key is a String.
                nameCombo.setModel(new DefaultComboBoxModel((String[])presets.keySet().toArray(new String[presets.keySet().size()])));
                nameCombo.setEditable(true);
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public LoginPanel() {
        this(null);
    }

    /**
     * Gives each label a mnemonic and ties it to its field, so the mnemonic key moves focus there.
     * It then places the widgets on a grid: column 0 holds labels, column 1 holds fields, and the
     * separators span both columns at rows 1 and 4.
     */
    private void initComponents() throws Exception {
        this.setLayout(layout);
        urlLabel.setDisplayedMnemonic('U');
        urlLabel.setLabelFor(urlField);
        urlLabel.setText(messages[5]);
        nameLabel.setDisplayedMnemonic('D');
        nameLabel.setLabelFor(nameCombo);
        nameLabel.setText(messages[2]);
        // The constructor sets editability again right after this method returns, depending on
        // whether a names array was given.
        nameCombo.setEditable(true);
        // Item events from the combo go to a SelectionListener that is given this panel.
        nameCombo.addItemListener(new SelectionListener(this));
        loginLabel.setDisplayedMnemonic('L');
        loginLabel.setLabelFor(loginField);
        loginLabel.setText(messages[4]);
        passwordLabel.setDisplayedMnemonic('P');
        passwordLabel.setLabelFor(passwordField);
        passwordLabel.setText(messages[6]);
        // The login, password and confirm cells use fill NONE, so these 150-pixel widths keep
        // those fields at a fixed size while the panel grows.
        loginField.setPreferredWidth(150);
        loginField.setMinimumWidth(150);
        passwordField.setPreferredWidth(150);
        passwordField.setMinimumWidth(150);
        passwordField.setSelectOnFocus(true);
        passwordField.setToolTipText("");
        confirmLabel.setText(messages[3]);
        confirmField.setMinimumWidth(150);
        confirmField.setPreferredWidth(150);
        confirmField.setToolTipText("");
        confirmField.setSelectOnFocus(true);
        separator.setStyle(TitledBorder.LEADING);
        banner.setStyle(TitledBorder.LEADING);
        this.add(banner,
                                 new GridBagConstraints(0, 1, 2, 1, 1, 0, GridBagConstraints.CENTER,
                                                        GridBagConstraints.HORIZONTAL,
                                                        new Insets(0, 0, 0, 0), 0, 0));
        // An x weight of 1 with HORIZONTAL fill lets the combo and the URL field take any extra
        // width; the top inset of 10 opens a gap below the banner.
        this.add(nameCombo,
                                 new GridBagConstraints(1, 2, 1, 1, 1, 0, GridBagConstraints.CENTER,
                                                        GridBagConstraints.HORIZONTAL,
                                                        new Insets(10, 5, 0, 0), 0, 0));
        this.add(urlField,
                                 new GridBagConstraints(1, 3, 1, 1, 1, 0, GridBagConstraints.CENTER,
                                                        GridBagConstraints.HORIZONTAL,
                                                        new Insets(5, 5, 0, 0), 0, 0));
        this.add(separator,
                                 new GridBagConstraints(0, 4, 2, 1, 1, 0, GridBagConstraints.CENTER,
                                                        GridBagConstraints.HORIZONTAL,
                                                        new Insets(10, 0, 0, 0), 0, 0));
        this.add(loginField,
                                 new GridBagConstraints(1, 5, 1, 1, 0, 0, GridBagConstraints.WEST,
                                                        GridBagConstraints.NONE,
                                                        new Insets(10, 5, 0, 0), 0, 0));
        this.add(passwordField,
                                 new GridBagConstraints(1, 6, 1, 1, 1, 0, GridBagConstraints.WEST,
                                                        GridBagConstraints.NONE,
                                                        new Insets(5, 5, 0, 0), 0, 0));
        this.add(confirmLabel,
                                   new GridBagConstraints(0, 7, 1, 1, 0, 0, GridBagConstraints.WEST,
                                                          GridBagConstraints.NONE,
                                                          new Insets(5, 0, 0, 0), 0, 0));
        this.add(nameLabel,
                                 new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST,
                                                        GridBagConstraints.NONE,
                                                        new Insets(10, 0, 0, 0), 0, 0));
        this.add(urlLabel, new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.WEST,
                                                  GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0,
                                                  0));
        this.add(loginLabel,
                                  new GridBagConstraints(0, 5, 1, 1, 0, 0, GridBagConstraints.WEST,
                                                         GridBagConstraints.NONE,
                                                         new Insets(10, 0, 0, 0), 0, 0));
        this.add(passwordLabel,
                                     new GridBagConstraints(0, 6, 1, 1, 0, 0, GridBagConstraints.WEST,
                                                            GridBagConstraints.NONE,
                                                            new Insets(5, 0, 0, 0), 0, 0));
        this.add(confirmField,
                                    new GridBagConstraints(1, 7, 1, 1, 0, 0, GridBagConstraints.WEST,
                                                           GridBagConstraints.NONE,
                                                           new Insets(5, 5, 0, 0), 0, 0));
        // Set last, but it works the same as the other labels: pressing C moves focus to the
        // confirmation field.
        confirmLabel.setDisplayedMnemonic('C');
        confirmLabel.setLabelFor(confirmField);
    }

    /**
     * Uses the held profile's URL when the selected name equals that profile's name. Otherwise it
     * uses the preset text stored under the selected name. If neither matches, the URL field keeps
     * its current text. For example, if a held profile is named X and X is selected, that
     * profile's URL wins even if X is also a preset key.
     */
    protected void refreshUrl() {
        if (credentials != null && nameCombo.getSelectedItem() != null && nameCombo.getSelectedItem().equals(credentials.getName())) {
            urlField.setText(credentials.getUrl());
        }
        else if (presets.get(nameCombo.getSelectedItem()) != null) {
            urlField.setText((String)presets.get(nameCombo.getSelectedItem()));
        }
        // Moving the caret to 0 shows the start of a URL that is longer than the field.
        urlField.setCaretPosition(0);
    }

    /**
     * Does nothing when no profile is held. The confirmation field gets the same password, so a
     * freshly filled form passes the match test in checkInput.
     */
    public void fillFields() {
        if (credentials != null) {
            nameCombo.setSelectedItem(credentials.getName());
            urlField.setText(credentials.getUrl());
            urlField.setCaretPosition(0);
            loginField.setText(credentials.getLogin());
            passwordField.setText(credentials.getPassword());
            confirmField.setText(credentials.getPassword());
        }
    }

    /**
     * Checks the name, the URL, the login, and then the password match, in that order, and stops
     * at the first failure. It moves focus to the failing field and shows one error dialog. A
     * name, URL or login of only whitespace counts as empty; the trim is used only for this test.
     */
    public boolean checkInput() {
        boolean good = true;
        String errorMessage = null;
        if (nameCombo.getSelectedItem() == null || ((String)nameCombo.getSelectedItem()).trim().equals("")) {
            errorMessage = messages[9];
            nameCombo.requestFocus();
            good = false;
        }
        else if (urlField.getText().trim().length() == 0) {
            errorMessage = messages[7];
            urlField.requestFocus();
            good = false;
        }
        else if (loginField.getText().trim().length() == 0) {
            errorMessage = messages[8];
            loginField.requestFocus();
            good = false;
        }
        else if (!StringUtils.equals(new String(passwordField.getPassword()), new String(confirmField.getPassword()))) {
            errorMessage = messages[10];
            confirmField.requestFocus();
            good = false;
        }
        if (!good)
            JCDialog.showError(this, errorMessage);
        return good;
    }

    /**
     * Creates a profile when none is held, so getCredentials returns a non-null profile after this
     * call. Field texts are stored as typed, without trimming.
     */
    public void storeCredentials() {
        if (credentials == null)
            credentials = new ConnectionProfile();
        credentials.setName((String)nameCombo.getSelectedItem());
        credentials.setUrl(urlField.getText());
        credentials.setLogin(loginField.getText());
        // An empty password array is stored as an empty string; otherwise its chars are copied
        // into a new String.
        if (passwordField.getPassword().length == 0)
            credentials.setPassword("");
        else
            credentials.setPassword(String.valueOf(passwordField.getPassword()));
    }

    public void setCredentials(ConnectionProfile credentials) {
        this.credentials = credentials;
    }

    public ConnectionProfile getCredentials() {
        return credentials;
    }

    /**
     * Acts only when the state actually changes, then passes the flag to each direct child: the
     * labels, the fields and the separators.
     */
    @Override
    public void setEnabled(boolean flag) {
        if (isEnabled() != flag) {
            super.setEnabled(flag);
            for(int i = 0; i < getComponentCount(); i++)
                getComponent(i).setEnabled(flag);
        }
    }

    /**
     * Sends focus to the name combo, the first input on the form.
     */
    @Override
    public void requestFocus() {
        nameCombo.requestFocus();
    }

    // First stage of decoding the obfuscated string constants.
    private static char [] toCharBuffer(String s) {
        // Changes the array only when it holds exactly one character, by XOR with 112; input of
        // any other length passes through unchanged. The returned array is a new one, and
        // decodeString then changes it in place.
        char[] cc = s.toCharArray();
        if (cc.length == 1)
            cc[0] ^= 112;
        return cc;
    }

    // Second stage: XORs each char with a repeating five-value key.
    private static String decodeString(char[] cc) {
        for (int i = 0; i < cc.length; i++) {
            // The key slot is i % 5, so indexes 0 and 5 use 107, indexes 1 and 6 use 71, and so on
            // around the five values.
            cc[i] ^= i % 5 == 0? 107: i % 5 == 1? 71: i % 5 == 2? 109: i % 5 == 3? 117: 112;
        }
        // Interning makes equal results share one String instance.
        return (new String(cc)).intern();
    }
}
