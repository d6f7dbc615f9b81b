/*
 * Shows the phone book as a single-selection contacts table, with the selected contact's fields,
 * the quick-dial favorite editor and a row of buttons beneath it. SelectionListener reads the
 * selected row from fContactsModel and hands it on later on the event thread; select is the entry
 * point that sets fContact and fills the field list. Save writes the edited fields and favorite
 * into the phone book, saves it to phonebook.json in the data dir and reloads the table. Each
 * import button carries its provider, so actionPerformed can create that provider's source and
 * merge its contacts into the book, sorted by name.
 */
package com.jp.app.mpd.gui.options;

import com.jp.app.mpd.gui.MPDApplication;
import com.jp.app.mpd.gui.MPDView;
import com.jp.app.mpd.gui.phone.AddressBookFolder;
import com.jp.app.mpd.gui.phone.AppPlatform;
import com.jp.app.mpd.gui.phone.Contact;
import com.jp.app.mpd.gui.phone.ContactCellRenderer;
import com.jp.app.mpd.gui.phone.ContactSource;
import com.jp.app.mpd.gui.phone.ContactSourceProvider;
import com.jp.app.mpd.gui.phone.CsvContactImporter;
import com.jp.app.mpd.gui.phone.CsvSourcePlugin;
import com.jp.app.mpd.gui.phone.NameComparator;
import com.jp.app.mpd.gui.phone.PhoneBook;
import com.jp.app.mpd.gui.phone.PhoneField;
import com.jp.app.mpd.gui.phone.QuickDialEditor;
import com.jp.app.mpd.gui.phone.QuickDialList;

import dev.gui.table.BeanTableModel;
import dev.kit.hud.TransparentPane;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/** The favorites: the phone book's contacts, the fields of the one selected, the quick-dial favorite; contact import. */
public class OptionsView_Favorites extends MPDView implements ActionListener {

    /**
     * SelectionListener indexes these rows with the table's selected row, so the two stay aligned
     * only because no sorter or filter reorders the table.
     */
    protected BeanTableModel fContactsModel = new BeanTableModel("Contacts");
    protected JTable tblContacts = new JTable(fContactsModel);
    protected QuickDialList lstFields = new QuickDialList();
    protected QuickDialEditor edtFavorite = new QuickDialEditor(1);
    protected TransparentPane pnlButtons = new TransparentPane(new FlowLayout(FlowLayout.TRAILING));
    protected JButton btnSave = new JButton("Save");
    /**
     * The contact whose fields lstFields shows, or null when no row is selected; saveFavorites
     * writes the list back into it.
     */
    protected Contact fContact;

    public OptionsView_Favorites() {
        super("Favorites");
        // A layout failure is only printed, so the view is still created, possibly with part of
        // its layout missing.
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }//try
    }//OptionsView_Favorites

    private void buildLayout() throws Exception {
        setLayout(new GridBagLayout());
        tblContacts.setDefaultRenderer(Object.class, new ContactCellRenderer());
        tblContacts.setRowHeight(36);
        tblContacts.setPreferredScrollableViewportSize(new Dimension(250, 150));
        lstFields.setPreferredSize(new Dimension(250, 100));
        tblContacts.setTableHeader(null);
        tblContacts.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblContacts.getSelectionModel().addListSelectionListener(new SelectionListener(this));
        // One import button per provider that reports itself available, CSV first and then the
        // platform one; Save is added last, so it ends the trailing-aligned row.
        for (ContactSourceProvider provider : new ContactSourceProvider[] {new CsvSourcePlugin(), new AppPlatform()}) {
            if (provider.isAvailable()) {
                JButton btnImport = new JButton("Import " + provider.getSourceName());
                // The provider is stored on its own button, so actionPerformed can recover it from
                // the event source without a separate lookup.
                btnImport.putClientProperty(ContactSourceProvider.class, provider);
                btnImport.addActionListener(this);
                pnlButtons.add(btnImport);
            }//if
        }//for
        btnSave.addActionListener(this);
        pnlButtons.add(btnSave);
        // The table takes most of the extra height (weighty 1.0), the field list half that weight,
        // and the editor and buttons only stretch sideways.
        add(new JScrollPane(tblContacts), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
        add(lstFields, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.5,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
        add(edtFavorite, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        add(pnlButtons, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    }//buildLayout

    /** Lists the phone book's contacts again and shows the quick-dial favorite. */
    public void reloadFavorites() {
        PhoneBook book = MPDApplication.getApp().getPhoneBook();
        // The model gets a fresh copy of the entries, so contacts added to the book appear only
        // after the next reload.
        fContactsModel.setRows(new ArrayList<Contact>(book.getEntries()));
        edtFavorite.load(book);
    }//reloadFavorites

    /** Imports the contacts of a CSV file. */
    public void importContacts(File file) {
        CsvContactImporter importer = new CsvContactImporter();
        importer.setSelectedFile(file);
        importContacts(importer);
    }//importContacts

    /** Adds the contacts of the source (of the folders the user chooses, when it has folders) to the phone book. */
    protected void importContacts(ContactSource source) {
        try {
            // init must succeed before any reads; once it has, the inner finally releases the
            // source even when reading or saving throws.
            source.init();
            try {
                List<Contact> contacts = new ArrayList<Contact>();
                List<AddressBookFolder> folders = source.getFolders();
                if (folders.isEmpty()) {
                    contacts.addAll(source.getContacts());
                } else {
                    List<AddressBookFolder> chosen = source.chooseFolders(this, folders);
                    // A cancelled choice (null) becomes an empty sub-list, so the loop runs zero
                    // times and nothing is imported or saved.
                    for (AddressBookFolder folder : chosen != null ? chosen : folders.subList(0, 0)) {
                        contacts.addAll(source.getContacts(folder));
                    }//for
                }//if
                // Contacts are appended as they come, so importing the same source twice lists its
                // contacts twice; an empty result skips the save.
                if (!contacts.isEmpty()) {
                    List<Contact> entries = MPDApplication.getApp().getPhoneBook().getEntries();
                    entries.addAll(contacts);
                    // Sorting the book's own list in place makes the saved file and the next
                    // reload use name order.
                    Collections.sort(entries, NameComparator.INSTANCE);
                    saveBook();
                }//if
            } finally {
                source.release();
            }//try
        } catch (Exception e) {
            e.printStackTrace();
            MPDApplication.showWarning(this, e.getMessage());
        }//try
    }//importContacts

    /** Keeps the edited fields and favorite, saves the phone book and lists it again. */
    protected void saveFavorites() throws IOException {
        PhoneBook book = MPDApplication.getApp().getPhoneBook();
        // The favorite is applied to the book before the single save, so fields and favorite land
        // in the same file.
        if (fContact != null) {
            fContact.setFields(lstFields.getFields());
        }//if
        edtFavorite.apply(book);
        saveBook();
    }//saveFavorites

    protected void saveBook() throws IOException {
        MPDApplication.getApp().getPhoneBook().save(new File(MPDApplication.getDataDir(), "phonebook.json"));
        reloadFavorites();
    }//saveBook

    public void actionPerformed(ActionEvent e) {
        // Save is recognised by identity; any other source is taken to be an import button.
        if (e.getSource() == btnSave) {
            try {
                saveFavorites();
            } catch (IOException ex) {
                MPDApplication.showWarning(this, ex.getMessage());
            }//try
        } else {
            importContacts(((ContactSourceProvider) ((JButton) e.getSource())
                    .getClientProperty(ContactSourceProvider.class)).createSource());
        }//if
    }//actionPerformed

    /** Shows the fields of the contact selected. */
    public void select(Object value) {
        fContact = (Contact) value;
        // A cleared selection gives an empty list, so the previous contact's fields do not stay
        // visible.
        lstFields.setFields(fContact != null ? fContact.getFields() : new ArrayList<PhoneField>());
    }//select

    static final long serialVersionUID = 1L;

}//OptionsView_Favorites
