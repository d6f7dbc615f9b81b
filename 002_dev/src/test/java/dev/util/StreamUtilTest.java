/*
 * Checks reading whole streams, readers and files, copying into streams and writers, loading text
 * resources, storing byte arrays in object streams, and wrapping streams in a cipher. Each check
 * reads back what was written.
 */
package dev.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StreamUtilTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void readCopyLoad() throws Exception {
        // Ten thousand bytes with a non-zero last byte show that reading in pieces neither drops
        // nor pads the tail.
        byte[] big = new byte[10000];
        big[9999] = 5;
        assertArrayEquals(big, StreamUtil.readInChunks(new ByteArrayInputStream(big)));
        assertArrayEquals(big, StreamUtil.readAll(new ByteArrayInputStream(big)));
        // a zip entry reports a byte available until its end is read
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        ZipOutputStream zo = new ZipOutputStream(zipped);
        zo.putNextEntry(new ZipEntry("a"));
        zo.write("abc".getBytes());
        zo.close();
        ZipInputStream zi = new ZipInputStream(new ByteArrayInputStream(zipped.toByteArray()));
        zi.getNextEntry();
        // The zip entry is read to its end and yields just its three bytes.
        assertEquals("abc", new String(StreamUtil.readInChunks(zi)));
        assertEquals("abc", new String(StreamUtil.readAll(new StringReader("abc"))));
        File f = tmp.newFile();
        OutputStream fo = new java.io.FileOutputStream(f);
        // The file gets the bytes by copy, and read returns them in full.
        StreamUtil.copy(new ByteArrayInputStream(big), fo);
        fo.close();
        assertArrayEquals(big, StreamUtil.read(f));
        StringWriter w = new StringWriter();
        // Copying to a Writer turns the bytes into characters.
        StreamUtil.copy(new ByteArrayInputStream("xy".getBytes()), w);
        assertEquals("xy", w.toString());
        assertEquals("line 1\nline 2\n", StreamUtil.loadText("/dev/util/sample.txt"));
        // a missing resource: the load error is reported and there is no text
        assertNull(StreamUtil.loadText("missing.txt", getClass()));
    }

    @Test public void byteArraysAndEncryption() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        StreamUtil.storeByteArray(out, new byte[] {1, -2});
        // An empty array is written too; reading it back gives null, not an empty array.
        StreamUtil.storeByteArray(out, new byte[0]);
        out.close();
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        assertArrayEquals(new byte[] {1, -2}, StreamUtil.loadByteArray(in));
        assertNull(StreamUtil.loadByteArray(in));

        SecretKeySpec key = new SecretKeySpec(new byte[16], "AES");
        Cipher enc = Cipher.getInstance("AES");
        enc.init(Cipher.ENCRYPT_MODE, key);
        Cipher dec = Cipher.getInstance("AES");
        dec.init(Cipher.DECRYPT_MODE, key);
        bytes.reset();
        // Bytes written through the wrapper reach the buffer encrypted, and the decrypting wrapper
        // restores "hello".
        OutputStream eo = StreamUtil.getEncryptedOutputStream(bytes, enc);
        eo.write("hello".getBytes());
        eo.close();
        assertFalse("hello".equals(bytes.toString()));
        assertEquals("hello", new String(StreamUtil.readAll(
                StreamUtil.getDecryptedInputStream(new ByteArrayInputStream(bytes.toByteArray()), dec))));
        // With no cipher the given stream itself comes back unwrapped.
        assertSame(bytes, StreamUtil.getEncryptedOutputStream(bytes, null));
        try {
            // Three bytes are not a whole 16-byte AES block, and the failure shows at this call
            // already, as an IOException.
            StreamUtil.getDecryptedInputStream(new ByteArrayInputStream(new byte[3]), dec);
            fail();
        }
        catch (java.io.IOException e) {
        }
    }
}
