package com.jp.app.mpd.gui.options;

import com.jp.app.mpd.VersionInfo;
import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.MPDView;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

/** About the program: its title and version; its internal link opens the updates in place, other links the browser. */
public class OptionsView_About extends MPDView {

    protected JEditorPane edtAbout = new JEditorPane("text/html", "");

    public OptionsView_About() {
        super("About");
        setLayout(new BorderLayout());
        edtAbout.setEditable(false);
        edtAbout.setOpaque(false);
        add(edtAbout, BorderLayout.CENTER);
        new AboutHyperlinkPane(this, edtAbout);
    }//OptionsView_About

    @Override
    public void refresh() {
        super.refresh();
        edtAbout.setText("<html><body><h2>" + MPDApplication.getApp().getAppTitle() + " "
                + new VersionInfo().getVersion() + "</h2></body></html>");
    }//refresh

    /** The internal link: the updates. */
    void handleInternalLink() {
        ((OptionsView) SwingUtilities.getAncestorOfClass(OptionsView.class, this)).showUpdates();
    }//handleInternalLink

    static final long serialVersionUID = 1L;

}//OptionsView_About
