package com.jp.app.mpd.gui.phone;

import com.jp.app.mpd.PhoneFormat;
import com.jp.app.mpd.gui.MPDApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;

public class PhoneBook
{

    public PhoneBook()
    {
        // Starts empty. load and readFrom replace this list rather than adding to it.
        entries = new ArrayList<>();
    }

    public void addEntry(Contact entry)
    {
        entries.add(entry);
    }

    public void removeEntry(Contact entry)
    {
        // Removes only the first element equal to the entry, following List.remove.
        entries.remove(entry);
    }

    /**
     * Returns the live list, not a copy, so a caller's additions or removals change the book
     * directly. After readFrom, a list returned earlier no longer belongs to the book.
     */
    public List<Contact> getEntries()
    {
        return entries;
    }

    public void clear()
    {
        entries.clear();
    }

    public Contact findByName(String name)
    {
        // The first entry whose name matches, ignoring case, wins. Entries with a null name are
        // skipped, and no match returns null.
        Contact match = null;
        Contact entry;
        for (Iterator it = entries.iterator(); it.hasNext();)
        {
            entry = (Contact)it.next();
            if (entry.getName() != null && entry.getName().equalsIgnoreCase(name))
            {
                match = entry;
                break;
            }
        }

        return match;
    }

    public ContactDraft findQuickDial(int slot)
    {
        Contact entry;
        PhoneField field;
        for (Iterator it = entries.iterator(); it.hasNext();)
        {
            entry = (Contact)it.next();
            // Skips contacts whose slot is -1 or differs from the one asked for, so a request for
            // slot -1 never matches.
            if (entry.getSlot() == -1 || entry.getSlot() != slot)
                continue;
            Iterator fields = entry.getFields().iterator();
            // Returns a draft pairing the contact with its first quick-dial field. A contact in
            // the slot without such a field is passed over, and the search goes on to later
            // contacts.
            do
            {
                if (!fields.hasNext())
                    break;
                field = (PhoneField)fields.next();
                if (field.isQuickDial())
                    return new ContactDraft(entry, field);
            } while (PhoneEntry.flag == 0);
        }

        return null;
    }

    public List<Contact> findEntriesByPhone(String phone)
    {
        // A set, so a contact matched by several fields or several pieces appears once. The
        // returned order follows HashSet iteration, not the order of the book.
        Set<Contact> set = new HashSet<>();
        String parts[] = phone.split(EMPTY);
        for (String part : parts)
        {
            for (Contact entry : entries)
            {
                for (PhoneField field : entry.getFields())
                {
                    if (field.getType() == ContactFieldType.Phone)
                    {
                        // Both sides go through PhoneFormat.normalize before a case-insensitive
                        // comparison, so phone fields match by their normalized form rather than
                        // as typed.
                        if (PhoneFormat.normalize(part).equalsIgnoreCase(PhoneFormat.normalize(field.getValue())))
                            set.add(entry);
                    }
                    else if (field.getValue().equalsIgnoreCase(part))
                        set.add(entry);
                    // A nonzero PhoneEntry.flag ends the inner loop after the first field, and the
                    // checks after each outer loop pass that exit outward.
                    if (PhoneEntry.flag != 0)
                        break;
                }
                if (PhoneEntry.flag != 0)
                    break;
            }
            if (PhoneEntry.flag != 0)
                break;
        }

        return new ArrayList<>(set);
    }

    public List<Contact> findEntriesByFieldName(String name)
    {
        // Collects contacts that have any field whose name equals the given name, ignoring case; a
        // field with a null name throws NullPointerException here.
        Set<Contact> set = new HashSet<>();
        for (Contact entry : entries)
        {
            for (PhoneField field : entry.getFields())
            {
                if (field.getName().equalsIgnoreCase(name))
                    set.add(entry);
                if (PhoneEntry.flag != 0)
                    break;
            }
            if (PhoneEntry.flag != 0)
                break;
        }

        return new ArrayList<>(set);
    }

    public List<ContactDraft> findPhoneMatches(String phone)
    {
        // Results stay in a list. Each contact adds at most one draft per piece, for its first
        // matching field, but it can reappear for later pieces. A null phone returns an empty
        // list.
        List<ContactDraft> matches = new ArrayList<>();
        if (phone != null)
        {
            String parts[] = phone.split(EMPTY);
            for (String part : parts)
            {
                for (Contact entry : entries)
                {
                    // only the first matching field of each contact is taken
                    for (PhoneField field : entry.getFields())
                    {
                        if (field.getType() == ContactFieldType.Phone)
                        {
                            if (PhoneFormat.normalize(part).equalsIgnoreCase(PhoneFormat.normalize(field.getValue())))
                            {
                                matches.add(new ContactDraft(entry, field));
                                break;
                            }
                        }
                        else if (field.getValue().equalsIgnoreCase(part))
                        {
                            matches.add(new ContactDraft(entry, field));
                            break;
                        }
                    }
                }
                // With a nonzero PhoneEntry.flag only the first piece is searched.
                if (PhoneEntry.flag != 0)
                    return matches;
            }

        }
        return matches;
    }

    protected static void ensureWritable(File file)
        throws IOException
    {
        // Creating the file and making it writable run only when getJavaVersion reports 6 or
        // higher; File.setWritable first appeared in Java 6. Its boolean result is not checked.
        if (MPDApplication.getJavaVersion() >= 6)
        {
            if (!file.exists())
                file.createNewFile();
            if (!file.canWrite())
                file.setWritable(true);
        }
    }

    public void save(File database)
        throws IOException
    {
        // Parent directories are created first so that writing below a missing folder can proceed.
        // A bare file name has no parent and skips this step.
        if (database.getParentFile() != null)
            database.getParentFile().mkdirs();
        ensureWritable(database);
        // OutputStreamWriter without a charset uses the platform default encoding, so load must
        // run under the same default to read the text back unchanged.
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(database)));
        try
        {
            writeTo(writer);
        }
        finally
        {
            // Closing in finally flushes the buffer and releases the file even when serialization
            // throws.
            writer.close();
        }
    }

    /**
     * Serializes the whole entries list as a single JSON array to the given writer.
     */
    public void writeTo(Writer sink)
        throws IOException
    {
        (new ObjectMapper()).writeValue(sink, entries);
    }

    public void load(File database)
        throws IOException
    {
        // A missing or unreadable file leaves the current entries unchanged and raises no error.
        if (database.canRead())
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(database)));
            try
            {
                readFrom(reader);
            }
            finally
            {
                reader.close();
            }
        }
    }

    public void readFrom(Reader source)
        throws IOException
    {
        // Builds a new list typed as List of Contact through TypeFactory.collectionType. If
        // parsing throws, the assignment never happens and the old list stays.
        entries = new ObjectMapper().readValue(source, TypeFactory.collectionType(List.class, Contact.class));
    }

    protected List<Contact> entries;
    /**
     * The separator used to split search input in findEntriesByPhone and findPhoneMatches.
     */
    public static final String EMPTY = "";
    private static final String charset;

    // XOR-decodes an obfuscated string constant
    private static String decrypt(String s)
    {
        // Each character is XORed with a key picked by its index modulo 5; index 3, for example,
        // uses 66. The result is interned.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 107;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 88;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static 
    {
        charset = decrypt("");
    }
}
