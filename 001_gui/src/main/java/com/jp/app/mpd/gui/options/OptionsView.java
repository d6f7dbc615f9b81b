package com.jp.app.mpd.gui.options;

import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.MPDView;

import dev.kit.hud.TransparentPane;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/** The options: the main options view and the views it opens, one at a time, with a back button. */
public class OptionsView extends MPDView implements ActionListener {

    static boolean fallThrough;

    protected File fImportContactsFile;
    protected boolean fHasNewVersion;
    protected Icon fDecoration = new Icon() {
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(Color.RED);
            g.fillOval(x, y, 6, 6);
        }//paintIcon

        public int getIconWidth() {
            return 6;
        }//getIconWidth

        public int getIconHeight() {
            return 6;
        }//getIconHeight
    };

    protected CardLayout fCards = new CardLayout();
    protected TransparentPane pnlViews = new TransparentPane(fCards);
    protected TransparentPane pnlHeader = new TransparentPane(new FlowLayout(FlowLayout.LEADING));
    protected JButton btnBack = new JButton("Back");
    protected JLabel lblTitle = new JLabel();

    protected OptionsView_Main pnlMain;
    protected OptionsView_SystemOptions pnlSystemOptions = new OptionsView_SystemOptions();
    protected OptionsView_Favorites pnlFavorites = new OptionsView_Favorites();
    protected OptionsView_About pnlAbout = new OptionsView_About();
    protected AccountEditor pnlAccountEditor = new AccountEditor(this);
    protected MPDView fCurrentView;

    public OptionsView() {
        super("Options");
        pnlMain = new OptionsView_Main(this);
        setLayout(new BorderLayout());
        btnBack.addActionListener(this);
        pnlHeader.add(btnBack);
        pnlHeader.add(lblTitle);
        add(pnlHeader, BorderLayout.NORTH);
        add(pnlViews, BorderLayout.CENTER);
        for (MPDView view : new MPDView[] {pnlMain, pnlSystemOptions, pnlFavorites, pnlAbout, pnlAccountEditor}) {
            pnlViews.add(view, String.valueOf(pnlViews.getComponentCount()));
        }//for
        fCurrentView = pnlMain;
        fHasNewVersion = MPDApplication.getApp().isUpdateAvailable();
    }//OptionsView

    /** The icon, marked while an update is available. */
    public Icon decorate(Icon icon) {
        return new DecoratedIcon(this, icon);
    }//decorate

    public MPDView getCurrentView() {
        return fCurrentView;
    }//getCurrentView

    protected void showView(MPDView view) {
        for (int i = 0; i < pnlViews.getComponentCount(); i++) {
            if (pnlViews.getComponent(i) == view) {
                fCards.show(pnlViews, String.valueOf(i));
            }//if
        }//for
        fCurrentView = view;
        lblTitle.setText(view.getTitle());
        view.refresh();
    }//showView

    @Override
    public void update() {
        super.update();
        fHasNewVersion = MPDApplication.getApp().isUpdateAvailable();
        fCurrentView.update();
    }//update

    @Override
    public void refresh() {
        super.refresh();
        showView(fCurrentView);
    }//refresh

    /** Back: from a view to the main options view, from there to the phone view. */
    public void actionPerformed(ActionEvent e) {
        if (fCurrentView == pnlMain) {
            MPDApplication.getApp().getMainView().showDefault();
        } else {
            showView(pnlMain);
        }//if
    }//actionPerformed

    public void showAccountView() {
        showAccountEditor(MPDApplication.getApp().getCurrentAccount() == null);
    }//showAccountView

    /** The account editor: adding an account, or setting the current account's password. */
    public void showAccountEditor(boolean add) {
        pnlAccountEditor.edit(add);
        showView(pnlAccountEditor);
    }//showAccountEditor

    public void showMain() {
        showView(pnlMain);
    }//showMain

    public void showSystemOptions() {
        showView(pnlSystemOptions);
    }//showSystemOptions

    public void showFavorites() {
        showView(pnlFavorites);
        SwingUtilities.invokeLater(new FavoritesRefresher(this));
    }//showFavorites

    public void showAbout() {
        showView(pnlAbout);
    }//showAbout

    /** Tells whether a newer version is available, and offers to get it. */
    public void showUpdates() {
        boolean available = MPDApplication.getApp().isUpdateAvailable();
        MPDApplication.showVersionMessage(this,
                available ? "A newer version is available. Get it now?" : "This is the latest version.", available);
    }//showUpdates

    public boolean canImportContacts() {
        return fImportContactsFile != null;
    }//canImportContacts

    /** Shows the favorites and imports the contacts of the file into them. */
    public void importContacts(File file) {
        fImportContactsFile = file;
        showFavorites();
        SwingUtilities.invokeLater(new ImportContactsTask(this));
    }//importContacts

    static final long serialVersionUID = 1L;

}//OptionsView
