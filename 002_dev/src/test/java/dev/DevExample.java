/*
 * Runs the dev library's utilities one after another and prints what each produced. It puts a
 * class as a lazy value into a LazyHashMap and prints the class of the value that get returns. It
 * then lists the keys of a PriorityHashMap through its key iterator, writes a small text file to
 * the temp directory and packs it into a jar under a new entry name. Finally it reports the jar's
 * entry count, its first entry and the status that UrlUtils.checkResource gives for the jar's file
 * URL.
 */
package dev;

import dev.util.JarUtil;
import dev.util.LazyHashMap;
import dev.util.PriorityHashMap;

import java.io.File;
import java.io.FileWriter;
import java.util.Iterator;
import java.util.jar.JarFile;

/**
 * The README's example of the dev library: a lazy map, a priority map and a jar built from a file.
 */
public class DevExample {

    public static void main(String[] args) throws Exception {
        LazyHashMap map = new LazyHashMap();
        map.putLazyValue("buffer", StringBuilder.class);
        System.out.println("lazy value made on first get: " + map.get("buffer").getClass().getName());

        PriorityHashMap jobs = new PriorityHashMap();
        jobs.put("backup", "nightly", 1);
        jobs.put("alert", "now", 9);
        jobs.put("report", "weekly", 5);
        StringBuilder keys = new StringBuilder();
        for (Iterator it = jobs.getKeyIterator(); it.hasNext();)
            keys.append(' ').append(it.next());
        System.out.println("keys by priority:" + keys);

        File dir = new File(System.getProperty("java.io.tmpdir"));
        File notes = new File(dir, "dev-example-notes.txt");
        FileWriter out = new FileWriter(notes);
        out.write("hello");
        out.close();
        File jar = new File(dir, "dev-example.jar");
        // The two arrays are taken in pairs: the first source path is stored under the first entry
        // name.
        JarUtil.createJar(jar, new String[] {notes.getPath()}, new String[] {"notes.txt"});
        JarFile jf = new JarFile(jar);
        System.out.println("jar " + jar + " holds " + jf.size() + " entry: " + jf.entries().nextElement()
                + "; status " + UrlUtils.checkResource(jar.toURI().toString()) + " (0 = found)");
        jf.close();
    }
}
