/*
 * Checks building a jar from files with chosen entry names, writing an updated copy from files or
 * streams, and removing entries, both into a new jar and in place. Each result is read back as
 * sorted name=content pairs.
 */
package dev.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JarUtilTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the text to a new temporary file and returns its path, which is the form createJar
     * and updateJar take as sources.
     */
    private String file(String name, String text) throws IOException {
        File f = tmp.newFile(name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(text.getBytes());
        out.close();
        return f.getPath();
    }

    /**
     * Sorting the name=content pairs makes the result independent of the order of entries in the
     * jar.
     */
    private static String entries(File jar) throws IOException {
        JarFile jf = new JarFile(jar);
        List<String> names = new ArrayList<String>();
        for (Object e : Collections.list(jf.entries()))
            names.add(e + "=" + new String(StreamUtil.readAll(jf.getInputStream((java.util.jar.JarEntry)e))));
        jf.close();
        Collections.sort(names);
        return names.toString();
    }

    @Test public void createUpdateRemove() throws Exception {
        File jar = new File(tmp.getRoot(), "a.jar");
        // The blank middle path gets no entry, so the name "x" is absent from the jar.
        JarUtil.createJar(jar, new String[] {file("f1", "one"), "", file("f2", "two")}, new String[] {"a", "x", "ab"});
        assertEquals("[a=one, ab=two]", entries(jar));
        File jar2 = new File(tmp.getRoot(), "b.jar");
        // Entry "a" is replaced by the new file's content, while "ab" is carried over into the
        // second jar.
        JarUtil.updateJar(jar, jar2, new String[] {file("f3", "new")}, new String[] {"a"});
        assertEquals("[a=new, ab=two]", entries(jar2));
        File jar3 = new File(tmp.getRoot(), "c.jar");
        JarUtil.updateJar(jar2, jar3, new InputStream[] {new ByteArrayInputStream("s".getBytes())}, new String[] {"c"});
        assertEquals("[a=new, ab=two, c=s]", entries(jar3));
        File jar4 = new File(tmp.getRoot(), "d.jar");
        JarUtil.removeJarEntries(jar3, jar4, new String[] {"c"});
        assertEquals("[a=new, ab=two]", entries(jar4));
        // the blank suffix test makes every name a prefix: removing "a" removes "ab" too
        JarUtil.removeJarEntries(jar3, jar4, new String[] {"a"});
        assertEquals("[c=s]", entries(jar4));
    }

    @Test public void updateAndRemoveInPlace() throws Exception {
        File jar = new File(tmp.getRoot(), "a.jar");
        JarUtil.createJar(jar, new String[] {file("f1", "one")}, new String[] {"a"});
        JarUtil.updateJar(jar, new InputStream[] {new ByteArrayInputStream("s".getBytes())}, new String[] {"c"});
        JarUtil.removeJarEntries(jar, new String[] {"a"});
        assertEquals("[c=s]", entries(jar));
        // Only a.jar ends in "jar", so the in-place calls leave no other jar file in the folder.
        assertEquals(1, tmp.getRoot().listFiles(f -> f.getName().endsWith("jar")).length);
    }
}
