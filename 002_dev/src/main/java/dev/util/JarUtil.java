/*
 * Builds, rewrites and prunes jar archives. The updateJar and removeJarEntries overloads that take
 * only the target jar write into a temporary jar in the same directory through their companion
 * overloads, delete that temp file if an IOException escapes, and then swap it in through
 * replaceFile. Updates write the new entries first and then copy the old entries whose names are
 * not being replaced, while removal copies every old entry that matchesAnyEntry rejects. Each copy
 * loop moves data through a 1024-byte buffer.
 */
package dev.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

public class JarUtil {
	/**
	 * Element 0 is the suffix given to every temporary jar; element 1 starts the message of each
	 * IOException thrown by replaceFile.
	 */
	private static final String[] decodedStrings;
	
	static{
		{	
		String[] encodedStrings = new String[2];
		
		{
			String encodedString = "";
			{
				char separator[] = encodedString.toCharArray();
				for (int i = 0; i < separator.length; i++){
					int j;
					switch (i % 5) {
						case 0: j = 0x0061; break;
						case 1: j = 0x0055; break;
						case 2: j = 0x0069; break;
						case 3: j = 0x001C; break;
						default: j = 0x002E;
					}
					separator[i] = (char)(j ^ separator[i]);
				}
				String s = (new String(separator)).intern();
				encodedStrings[0] = s;
			}
		}
		{
			String encodedString = "";
			{
				char separator[] = encodedString.toCharArray();
				for (int i = 0; i < separator.length; i++){
					int j;
					switch (i % 5) {
						case 0: j = 0x0061; break;
						case 1: j = 0x0055; break;
						case 2: j = 0x0069; break;
						case 3: j = 0x001C; break;
						default: j = 0x002E;
					}
					separator[i] = (char)(j ^ separator[i]);
				}
				String s = (new String(separator)).intern();
				encodedStrings[1] = s;
			}
		}
		decodedStrings = encodedStrings;
		}
	}
	/**
     * Create a jar file with the files named in srcFiles
     */
    public static void createJar(File jarName, String[] srcFiles)
            throws IOException {
        // The source paths double as entry names, so a file read from "lib/a.txt" is stored as
        // entry "lib/a.txt".
        createJar(jarName, srcFiles, srcFiles);
    }

    /**
     * Create a jar file with the files srcFiles. Using the entry names as the names in the jar file.
     */
    public static void createJar(File jarName, String[] srcFiles,
            String[] jarEntryNames) throws IOException {
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jarName));

        // Closing in finally releases the jar stream and its file handle even when a source file
        // cannot be opened or read.
        try {
            addFiles(out, srcFiles, jarEntryNames);
        }
        finally {
            out.close();
        }
    }

    /**
     * Pairs srcFiles[i] with jarEntryNames[i], so jarEntryNames must be at least as long as
     * srcFiles. Each file's stream is closed before the next file is opened.
     */
    public static void addFiles(JarOutputStream out, String[] srcFiles,
            String[] jarEntryNames) throws IOException {
        byte[] buf = new byte[1024];

        for (int i = 0; i < srcFiles.length; i++) {
            // Because i still advances, names stay aligned: with sources {"a", "", "c"} and names
            // {"x", "y", "z"}, the jar gets entries x and z.
            if (StringUtils.noValue(srcFiles[i])) {
                // skip file names without a value
                continue;
            }

            File f = new File(srcFiles[i]);
            FileInputStream in = new FileInputStream(f);

            try {
                // Add ZIP entry to output stream.
                out.putNextEntry(new JarEntry(jarEntryNames[i]));

                // Transfer bytes from the file to the ZIP file
                int len;

                // read returns -1 only at end of input, and a read may return fewer than 1024
                // bytes, so only the first len bytes of buf are written.
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
            finally {
                in.close();
            }
        }
    }

    /**
     * Unlike addFiles, there is no blank check, and the streams are read to their end but never
     * closed here; they remain the caller's to close. Entry names pair with streams by index.
     */
    public static void addEntries(JarOutputStream out, InputStream[] entries,
            String[] jarEntryNames) throws IOException {
        byte[] buf = new byte[1024];

        for (int i = 0; i < entries.length; i++) {
            // Add ZIP entry to output stream.
            out.putNextEntry(new JarEntry(jarEntryNames[i]));

            // Transfer bytes from the stream to the ZIP file
            int len;

            while ((len = entries[i].read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
    }

    /**
     * Creating the temp jar in jarName's own directory keeps both files side by side for the
     * rename in replaceFile. On an IOException the temp file is deleted and the exception
     * rethrown, so replaceFile runs only after a complete write.
     */
    public static void updateJar(File jarName, InputStream[] entries,
            String[] jarEntryNames) throws IOException {
        File tempJar = File.createTempFile(jarName.getName(), decodedStrings[0], jarName.getAbsoluteFile().getParentFile());

        try {
            JarUtil.updateJar(jarName, tempJar, entries, jarEntryNames);
        }
        catch (IOException e) {
            tempJar.delete();
            throw e;
        }

        replaceFile(jarName, tempJar);
    }

    public static void updateJar(File jarName, String[] jarEntryNames)
            throws IOException {
        // Each path serves both as the file to read and as the entry name it replaces.
        updateJar(jarName, jarEntryNames, jarEntryNames);
    }

    public static void updateJar(File jarName, String[] srcFiles,
            String[] jarEntryNames) throws IOException {
        File tempJar = File.createTempFile(jarName.getName(), decodedStrings[0], jarName.getAbsoluteFile().getParentFile());

        try {
            JarUtil.updateJar(jarName, tempJar, srcFiles, jarEntryNames);
        }
        catch (IOException e) {
            tempJar.delete();
            throw e;
        }

        replaceFile(jarName, tempJar);
    }

    public static void removeJarEntries(File jarName, String[] jarEntryNames)
            throws IOException {
        File tempJar = File.createTempFile(jarName.getName(), decodedStrings[0], jarName.getAbsoluteFile().getParentFile());

        try {
            JarUtil.removeJarEntries(jarName, tempJar, jarEntryNames);
        }
        catch (IOException e) {
            tempJar.delete();
            throw e;
        }

        replaceFile(jarName, tempJar);
    }

    /**
     * tempJar is opened for writing, which truncates it, before jarName is read, so the two must
     * be different files.
     */
    public static void removeJarEntries(File jarName, File tempJar, String[] jarEntryNames)
            throws IOException {
        JarOutputStream out = new JarOutputStream(new FileOutputStream(tempJar));

        try {
            copyEntriesNotMatching(jarName, jarEntryNames, out);
        }
        finally {
            out.close();
        }
    }

    /**
     * Deletes the old jar before renaming the temp jar onto its name. If the old jar cannot be
     * written or deleted, the temp jar is removed and the old one is kept. If only the rename
     * fails, the old jar is already gone and the temp jar remains.
     */
    private static void replaceFile(File jarName, File tempJar)
            throws IOException {
        if (jarName.exists()) {
            // get rid of the existing file
            if (!jarName.canWrite() || !jarName.delete()) {
                tempJar.delete();
                throw new IOException(decodedStrings[1] + jarName);
            }
        }

        if (!tempJar.renameTo(jarName)) {
            throw new IOException(decodedStrings[1] + jarName);
        }
    }

    /**
     * New files go in first, and the copy then skips old entries with the same names, so each name
     * is written once. Unlike the stream overload, currJar is always opened here, so a missing
     * currJar makes JarFile throw.
     */
    public static void updateJar(File currJar, File newJar, String[] srcFiles,
            String[] jarEntryNames) throws IOException {
        JarOutputStream out = new JarOutputStream(new FileOutputStream(newJar));

        try {
            addFiles(out, srcFiles, jarEntryNames);
            copyEntriesExcept(currJar, jarEntryNames, out);
        }
        finally {
            out.close();
        }
    }

    public static void updateJar(File currJar, File newJar, InputStream[] entries,
            String[] jarEntryNames) throws IOException {
        JarOutputStream out = new JarOutputStream(new FileOutputStream(newJar));

        try {
            addEntries(out, entries, jarEntryNames);

            // A missing or unreadable current jar counts as empty, which lets this overload also
            // build a jar from streams alone.
            if (currJar.canRead()) {
                copyEntriesExcept(currJar, jarEntryNames, out);
            }
        }
        finally {
            out.close();
        }
    }

    private static void copyEntriesExcept(File jarName, String[] jarEntryNames,
            JarOutputStream out) throws IOException {
        // Matching is by exact name through a HashSet, so duplicate names in jarEntryNames have no
        // extra effect.
        Set exceptions = new HashSet(Arrays.asList(jarEntryNames));
        byte[] buf = new byte[1024];

        // Copy the old entries not being replaced.
        JarFile jarFile = new JarFile(jarName);

        try {
            Enumeration jarEntries = jarFile.entries();

            while (jarEntries.hasMoreElements()) {
                JarEntry entry = (JarEntry)jarEntries.nextElement();

                // For example, with names {"META-INF/x"}, the old entry "META-INF/x" is skipped
                // and "META-INF/y" is copied.
                if (exceptions.contains(entry.getName())) {
                    continue;
                }

                // compressed anew: the size it had in the old jar need not hold
                entry.setCompressedSize(-1);
                out.putNextEntry(entry);

                // This stream is not closed on its own; closing the JarFile in the finally block
                // closes the streams it returned.
                InputStream in = jarFile.getInputStream(entry);
                int len;

                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
        }
        finally {
            jarFile.close();
        }
    }

    private static boolean matchesAnyEntry(String[] jarEntryNames,
            JarEntry entry) {
        boolean result = false;

        // The !result test stops the scan at the first matching name, so later names are never
        // checked once one matches.
        for (int i = 0; !result && i < jarEntryNames.length; i++) {
            String jarEntryName = jarEntryNames[i];

            if (jarEntryName.endsWith("") || jarEntryName.endsWith("")) {
                // prefix match
                result = entry.getName().startsWith(jarEntryName);
            }
            else {
                // Outside the prefix case, only an exact full-name match counts.
                result = entry.getName().equals(jarEntryName);
            }
        }

        return result;
    }

    /**
     * Unlike copyEntriesExcept, each old entry is checked with a linear scan through
     * matchesAnyEntry, which allows prefix matches as well as exact names.
     */
    private static void copyEntriesNotMatching(File jarName,
            String[] jarEntryNames, JarOutputStream out) throws IOException {
        byte[] buf = new byte[1024];

        // Copy the old entries not being removed.
        JarFile jarFile = new JarFile(jarName);

        try {
            Enumeration jarEntries = jarFile.entries();

            while (jarEntries.hasMoreElements()) {
                JarEntry entry = (JarEntry)jarEntries.nextElement();

                if (matchesAnyEntry(jarEntryNames, entry)) {
                    // Skip elements with names matching those in jarEntryNames.
                    continue;
                }

                // compressed anew: the size it had in the old jar need not hold
                entry.setCompressedSize(-1);
                out.putNextEntry(entry);

                InputStream in = jarFile.getInputStream(entry);
                int len;

                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
        }
        finally {
            jarFile.close();
        }
    }

}
