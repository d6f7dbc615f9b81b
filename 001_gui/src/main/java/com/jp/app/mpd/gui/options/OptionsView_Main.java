/*
 * Builds the main options screen as a single GridBag column. An account pane with a combo box of
 * saved accounts sits above topic panes for system options, favorites, about and updates. Every
 * pane button reports to actionPerformed, which asks the owning OptionsView to switch to the
 * matching sub-view. refresh reloads the accounts, sets the about title, shows the system-options
 * and favorites panes only while logged in, and moves focus. Choosing an entry in the combo runs
 * AccountPane.selectAccount, which decides whether to open the account editor, log in, or just
 * switch accounts.
 */
package com.jp.app.mpd.gui.options;

import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.MPDView;
import com.jp.app.mpd.gui.uikit.UiUtils;
import com.jp.app.mpd.gui.Account;
import com.jp.app.mpd.VersionInfo;

import dev.gui.HyperlinkHandler;
import dev.gui.JComboBoxEx;
import dev.kit.hud.RoundedBorder;
import dev.kit.hud.TransparentPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class OptionsView_Main extends MPDView implements ActionListener {

    /**
     * Owning view; every navigation request from this screen goes through it.
     */
    protected OptionsView fOptionsView;

    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Built from STRINGS[18] in the static initializer. updateLabels fills argument 0 with the
     * logged-in name.
     */
    protected static final MessageFormat accountFormat;
    protected AccountPane pnlAccount = new AccountPane();
    protected OptionViewTopicPane pnlSystemOptions = new OptionViewTopicPane();
    protected OptionViewTopicPane pnlFavorites = new OptionViewTopicPane();
    protected OptionViewTopicPane pnlAbout = new OptionViewTopicPane();
    protected OptionViewTopicPane pnlUpdates = new OptionViewTopicPane();
    TransparentPane pnlOptions = new TransparentPane();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    TransparentPane pnlFillY = new TransparentPane();

    /**
     * Extra combo entry appended after the real accounts. selectAccount recognises it by identity,
     * not by content.
     */
    protected static Account addAccountEntry;

    protected final ImageIcon icoAccount;
    protected final ImageIcon icoAccountAdd;
    protected final ImageIcon icoAccountLoggedIn;
    /**
     * The three account hints are chosen in updateLabels according to the login state and whether
     * a current account exists.
     */
    static String loggedInHint;
    static String loggedOutHint;
    static String noAccountHint;

    public OptionsView_Main(final OptionsView zOptionsView) {
        // STRINGS is a static field, so it is already filled before any constructor runs and can
        // be read in the super call.
        super(STRINGS[3]);

        fOptionsView = zOptionsView;
        ResourceMap resourceMap = MPDApplication.getInstance().getContext().getResourceMap();

        // Icons are looked up by key in the running application's resource map.
        icoAccount = resourceMap.getImageIcon(STRINGS[1]);
        icoAccountAdd = resourceMap.getImageIcon(STRINGS[2]);
        icoAccountLoggedIn = resourceMap.getImageIcon(STRINGS[0]);

        // Layout errors are printed and swallowed, so construction still completes with whatever
        // panes were added before the failure.
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }//try
    }//OptionsView_Main

    @Override
    public void update() {
        super.update();

        // The updates pane is recomputed only while the owner is actually showing this view.
        if (fOptionsView.getCurrentView() == this) {
            updateUpdatesPane();
        }//if
    }//update

    protected void updateUpdatesPane() {
        // When an update is available, the description is the update text in red; otherwise it is
        // the other text in the look-and-feel colour stored under STRINGS[16].
        final boolean hasUpdate = MPDApplication.getApp().isUpdateAvailable();
        pnlUpdates.setDescription(
                hasUpdate ? STRINGS[17] : STRINGS[15]
        );
        pnlUpdates.setDescriptionColor(
                hasUpdate ? Color.RED : UIManager.getColor(STRINGS[16])
        );
    }//updateUpdatesPane

    private void buildLayout() throws Exception {
        this.setLayout(borderLayout1);
        // A 10-px empty margin surrounds a rounded 4-px-radius line border; the panel itself is
        // filled with the matching corner radius.
        this.setBorder(
            new CompoundBorder(
                new EmptyBorder(10, 10, 10, 10),
                new RoundedBorder(UiUtils.getColor(STRINGS[8]), 4, 1, true))
        );
        this.setCornerRadius(4);
        this.setRounded(true);
        this.setBackground(UiUtils.getColor(STRINGS[13]));
        this.setFilled(true);

        // Panes occupy rows 1 to 5 of one column and stretch horizontally. The filler in row 10
        // has weighty 1.0, so it absorbs spare height and keeps the panes packed at the top;
        // GridBag leaves the unused rows 6 to 9 with no height.
        pnlOptions.setLayout(gridBagLayout2);

        pnlSystemOptions.setTitle(STRINGS[14]);
        pnlSystemOptions.setDescription(STRINGS[4]);
        pnlSystemOptions.setButtonText(STRINGS[9]);
        pnlSystemOptions.setButtonVisible(true);
        pnlSystemOptions.setActionListener(this);

        pnlFavorites.setTitle(STRINGS[5]);
        pnlFavorites.setDescription(STRINGS[11]);
        pnlFavorites.setButtonText(STRINGS[9]);
        pnlFavorites.setButtonVisible(true);
        pnlFavorites.setActionListener(this);

        // The about pane gets no title here; refresh sets it to the application title and version
        // each time.
        pnlAbout.setDescription(STRINGS[12]);
        pnlAbout.setButtonText(STRINGS[6]);
        pnlAbout.setButtonVisible(true);
        pnlAbout.setActionListener(this);

        pnlUpdates.setTitle(STRINGS[10]);
        pnlUpdates.setButtonText(STRINGS[9]);
        pnlUpdates.setButtonVisible(true);
        pnlUpdates.setActionListener(this);

        // A zero minimum size lets the filler shrink to nothing when little height is available.
        pnlFillY.setMinimumSize(new Dimension(0,0));
        this.add(pnlOptions);
        // The account pane's 10-px top inset sets it apart from the topic panes, which use 5 px.
        pnlOptions.add(pnlAccount,
            new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0)
        );
        pnlOptions.add(pnlSystemOptions,
            new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0, 0)
        );
        pnlOptions.add(pnlFavorites,
            new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0, 0)
        );
        pnlOptions.add(pnlAbout,
            new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0, 0)
        );
        pnlOptions.add(pnlUpdates,
            new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 0, 0)
        );
        pnlOptions.add(pnlFillY,
            new GridBagConstraints(0, 10, 1, 1, 0.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0)
        );
    }//buildLayout

    @Override
    public void addNotify() {
        super.addNotify();
    }//addNotify

    @Override
    public void refresh() {
        super.refresh();

        // Assumes the running Application is an MPDApplication; any other type fails this cast.
        MPDApplication application = (MPDApplication)Application.getInstance();

        updateTopicVisibility(application);

        // The char ' ' is appended as a space after the String, so a title "App" with version
        // "1.2" becomes "App 1.2".
        pnlAbout.setTitle(application.getAppTitle() + ' ' + new VersionInfo().getVersion());

        // The combo is rebuilt on every refresh so it reflects accounts added or removed in other
        // views.
        pnlAccount.reloadAccounts();

        // When logged in, focus goes to the system-options pane and the method returns unless
        // fallThrough is set. Otherwise focus goes to the account pane.
        if (application.isLoggedIn()) {
            pnlSystemOptions.requestFocusInWindow();
            if (!OptionsView.fallThrough) {
                return;
            }//if
        }//if
        pnlAccount.requestFocusInWindow();
    }//refresh

    protected void updateTopicVisibility(MPDApplication zApp) {
        // Labels are refreshed first; then the system-options and favorites panes are shown only
        // while a user is logged in.
        pnlAccount.updateLabels();

        boolean loggedIn = zApp.isLoggedIn();
        pnlSystemOptions.setVisible(loggedIn);
        pnlFavorites.setVisible(loggedIn);
    }//updateTopicVisibility

    public void actionPerformed(ActionEvent e) {
        // Each branch compares the event source with one pane's button by identity.
        if (e.getSource() == pnlAccount.getButton()) {
            MPDApplication application = MPDApplication.getApp();
            // When logged in, the account button logs out: the session is cleared and pane
            // visibility updated in place. When logged out, it opens the account view.
            if (application.isLoggedIn()) {
                application.clearSession();
                updateTopicVisibility(application);
                if (OptionsView.fallThrough) {
                    fOptionsView.showAccountView();
                }//if
            } else{
                fOptionsView.showAccountView();
            }//if
        }//if

        if (e.getSource() == pnlSystemOptions.getButton()) {
            fOptionsView.showSystemOptions();
        }//if

        if (e.getSource() == pnlFavorites.getButton()) {
            fOptionsView.showFavorites();
        }//if

        if (e.getSource() == pnlAbout.getButton()) {
            fOptionsView.showAbout();
        }//if

        if (e.getSource() == pnlUpdates.getButton()) {
            fOptionsView.showUpdates();
        }//if
    }//actionPerformed

    /**
     * Removes the current account and picks a neighbour to take its place. indexBefore is computed
     * on the list before removal. With [A, B, C], removing C (the last, index 2) gives index 1, so
     * B becomes current; removing A keeps index 0, and B shifts into it; with a single account the
     * index becomes -1, so current becomes null. Does nothing when there is no current account.
     */
    public void removeCurrentAccount() {
        MPDApplication application = (MPDApplication)Application.getInstance();
        Account current = application.getCurrentAccount();
        if (current != null) {
            List<Account> accounts = application.getAccountList().getAccounts();
            int indexBefore = accounts.indexOf(current);
            if (indexBefore == (accounts.size() - 1))
                indexBefore--;
            if (accounts.size() == 1)
                indexBefore = -1;

            accounts.remove(current);
            application.setCurrentAccount(
                    indexBefore != -1 ? accounts.get(indexBefore) : null);

            // The list is saved before the combo and labels are refreshed, so both show the
            // persisted state.
            application.getAccountList().save();
            pnlAccount.reloadAccounts();
            pnlAccount.updateLabels();
        }//if
    }//removeCurrentAccount

    /**
     * Account topic pane with an extra combo of accounts. The pane's own button still reports to
     * the outer actionPerformed. Combo changes come to this class's actionPerformed, and links in
     * the description come to hyperlinkUpdate.
     */
    class AccountPane
        extends OptionViewTopicPane
        implements ActionListener, HyperlinkListener
    {
        protected JComboBoxEx cbxAccount = new JComboBoxEx();
        /**
         * Set while reloadAccounts rebuilds the combo. Item changes made there can fire action
         * events, and this flag makes actionPerformed ignore them instead of running
         * selectAccount.
         */
        protected boolean fSkipDefaultAccountChange = false;

        final static long serialVersionUID = -299638403787105235L;

        public AccountPane() {
            super();

            setTitle(ACCOUNT_PANE_STRINGS[2]);
            setActionListener(OptionsView_Main.this);
            cbxAccount.addActionListener(this);
            cbxAccount.setRenderer(new AccountCellRenderer(this, OptionsView_Main.this));
            // Registers this pane for link events from the description label.
            new HyperlinkHandler(lblDescription, this);
            // The combo starts at column 1, row 1, spans two columns, and takes the spare width.
            this.add(cbxAccount, new GridBagConstraints(
                    1, 1, 2, 1, 1.0, 0.0
                    , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 0), 0, 0));
        }//AccountPane

        @Override
        public void reloadAccounts() {
            MPDApplication application = (MPDApplication)Application.getInstance();
            fSkipDefaultAccountChange = true;
            // The finally block clears the guard even when rebuilding throws, so later user
            // selections are never ignored.
            try {
                cbxAccount.removeAllItems();
                for (Account account : application.getAccountList().getAccounts()) {
                    cbxAccount.addItem(account);
                    // When fallThrough is set, the loop stops after the first account.
                    if (OptionsView.fallThrough) break;
                }//for
                // The add-account entry always goes last, after the saved accounts.
                cbxAccount.addItem(addAccountEntry);
                cbxAccount.setSelectedItem(application.getCurrentAccount());
            } finally {
                fSkipDefaultAccountChange = false;
            }//try
        }//reloadAccounts

        public void updateLabels() {
            final MPDApplication application = MPDApplication.getApp();
            // An empty string replaces a null name, so the format never receives null.
            setTitle(accountFormat.format(new Object[] {
                    application.getLoggedInName() != null ? application.getLoggedInName() : ""}));

            // Logged in gives loggedInHint; logged out with no current account gives
            // noAccountHint; logged out with a current account gives loggedOutHint. fallThrough
            // then forces loggedOutHint.
            String description = application.isLoggedIn()
                    ? loggedInHint
                    : (application.getCurrentAccount() == null
                        ? noAccountHint : loggedOutHint);
            if (OptionsView.fallThrough) description = loggedOutHint;
            setDescription(description);
            // Text index 1 is used while logged in, matching the log-out role the outer
            // actionPerformed gives this button; index 0 is used otherwise.
            setButtonText(application.isLoggedIn() ?
                    ACCOUNT_PANE_STRINGS[1] : ACCOUNT_PANE_STRINGS[0]
            );
            // The tooltip shows the current account's description, or is empty when there is no
            // current account.
            cbxAccount.setToolTipText(application.getCurrentAccount() != null
                    ? application.getCurrentAccount().getDescription() : "");
        }//updateLabels

        public void actionPerformed(ActionEvent e) {
            // Ignores the events fired while reloadAccounts repopulates the combo.
            if (fSkipDefaultAccountChange)
                return;

            Account selected = (Account)cbxAccount.getSelectedItem();
            selectAccount(selected);
        }//actionPerformed

        /**
         * Handles four cases. The add-account entry opens the editor with true. An account with
         * neither session nor password becomes current and opens the editor with false. An account
         * with a password but no session becomes current, then loginWith runs. An account with a
         * session simply becomes current and the labels are refreshed. Each path ends by updating
         * pane visibility; the early returns apply while fallThrough is false.
         */
        protected void selectAccount(Account selected) {
            MPDApplication application = (
                MPDApplication)Application.getInstance();

            if (selected == addAccountEntry) {
                fOptionsView.showAccountEditor(true);
                if (!OptionsView.fallThrough) {
                    updateTopicVisibility(application);
                    return;
                }//if
            }//if
            if (selected.getSession() == null && selected.getPassword() == null) {
                application.setCurrentAccount(selected);
                fOptionsView.showAccountEditor(false);
                if (!OptionsView.fallThrough) {
                    updateTopicVisibility(application);
                    return;
                }//if
            }//if
            if (selected.getSession() == null && selected.getPassword() != null) {
                application.setCurrentAccount(selected);
                // The selected account is made current before loginWith is called with the
                // application's login name and password.
                application.loginWith(
                    application.getLoginName()
                    ,application.getLoginPassword()
                );
                if (OptionsView.fallThrough) {
                    application.setCurrentAccount(selected);
                    updateLabels();
                }//if
            } else {
                application.setCurrentAccount(selected);
                updateLabels();
            }//if
            updateTopicVisibility(application);
        }//selectAccount

        public void hyperlinkUpdate(HyperlinkEvent e) {
            // Only ACTIVATED events remove the account; hover enter and exit events are ignored.
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                removeCurrentAccount();
            }//if
        }//hyperlinkUpdate
    }//AccountPane

    static final long serialVersionUID = -220191311158046290L;

    /** Masked string constants, decoded once when the class is loaded. */
    private static final String[] STRINGS = {
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars(""))};

    /** Masked string constants used by {@link AccountPane}. */
    private static final String[] ACCOUNT_PANE_STRINGS = {
            decodeAccountPaneString("".toCharArray()),
            decodeAccountPaneString("".toCharArray()),
            decodeAccountPaneString("".toCharArray())};

    static {
        // Static initializers run in textual order, so STRINGS and ACCOUNT_PANE_STRINGS are
        // already filled when this block reads STRINGS[18] and STRINGS[19].
        accountFormat = new MessageFormat(STRINGS[18]);
        // An account whose second argument is null, used only as the identity-compared add-account
        // combo entry.
        addAccountEntry = new Account(STRINGS[19], null);
        loggedInHint = decode(toChars(""));
        loggedOutHint = decode(toChars(""));
        noAccountHint = decode(toChars(""));
    }//static init

    /** Removes the extra mask applied to single-character constants. */
    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        // Only one-character input gets this extra XOR with 0x50 before decode applies its own
        // key. Empty and longer strings pass through unchanged.
        if (chars.length == 1) {
            chars[0] ^= 0x50;
        }//if
        return chars;
    }//toChars

    /** Reverses the repeating XOR mask of a string constant. */
    private static String decode(char[] chars) {
        // Modifies the array in place, choosing key i % 5 for each position, so the same five keys
        // repeat along the string.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 120;
                    break;
                case 1:
                    key = 13;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 45;
                    break;
                default:
                    key = 80;
                    break;
            }//switch
            chars[i] ^= key;
        }//for
        return new String(chars).intern();
    }//decode

    /** Reverses the repeating XOR mask of a string constant of {@link AccountPane}. */
    private static String decodeAccountPaneString(char[] chars) {
        // Uses the same five-key cycling scheme with its own keys; it is used only for
        // ACCOUNT_PANE_STRINGS.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 90;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 53;
                    break;
                case 3:
                    key = 57;
                    break;
                default:
                    key = 45;
                    break;
            }//switch
            chars[i] ^= key;
        }//for
        return new String(chars).intern();
    }//decodeAccountPaneString

}//OptionsView_Main
