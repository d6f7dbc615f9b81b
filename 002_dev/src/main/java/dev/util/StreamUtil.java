/*
 * Static helpers that read streams, readers, files and classpath resources fully into arrays or
 * strings, and copy between streams. They also write and read length-prefixed byte arrays on
 * object streams. Other helpers wrap streams so their whole content passes through a Cipher in a
 * single doFinal. Growing buffers in readAll and chunk lists in readInChunks collect input of
 * unknown length before a trimmed array is returned. Resource loaders report failures on standard
 * error and return null instead of throwing.
 */
package dev.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.crypto.Cipher;

public final class StreamUtil {

    /**
     * Upper bound of 65536 bytes for one chunk in readInChunks, however much available() reports.
     */
    private static final int MAX_CHUNK_SIZE = 0x10000;
    private static final int DEFAULT_BUFFER_SIZE = 4096;

    // stored XOR-masked, decoded on class load
    private static final String LOAD_ERROR = decode("");

    public static byte[] readInChunks(InputStream in) throws IOException {
        
        int contentLen = 0;

        ArrayList chunkList = new ArrayList();
        PushbackInputStream shIn = new PushbackInputStream(in);

        int nextChunkSize = 0;
        int nextByte = 0;
        // available() sizes the next chunk. When it reports 0, a single byte is read to tell a
        // slow stream from its end, and only -1 from that read stops the loop.
        while ((nextChunkSize = shIn.available()) > 0 || (nextByte = shIn.read()) >= 0) {
            if (nextChunkSize > 0) {
                if (nextChunkSize > MAX_CHUNK_SIZE) {
                    nextChunkSize = MAX_CHUNK_SIZE;
                }
                byte[] chunk = new byte[nextChunkSize];
                // a read may give fewer bytes than were reported available, or none at the end
                chunk = Arrays.copyOf(chunk, Math.max(0, shIn.read(chunk)));
                contentLen += chunk.length;
                chunkList.add(chunk);
            } else {
                // the probe byte belongs to the content
                shIn.unread(nextByte);
            }
        }

        // The chunks are joined in read order; contentLen was summed from their trimmed lengths,
        // so the array is filled exactly.
        byte[] byteArray = new byte[contentLen];

        int currentPos = 0;
        for (Iterator i = chunkList.iterator(); i.hasNext();) {
            byte[] chunk = (byte[])i.next();
            System.arraycopy(chunk, 0, byteArray, currentPos, chunk.length);
            currentPos += chunk.length;
        }

        return byteArray;
    }

    public static char[] readAll (Reader in) throws IOException {
        int bufferSize = DEFAULT_BUFFER_SIZE;
        char[] charBuffer = new char[bufferSize];
        
        int totalLen = 0;
        int readChars = 0;
        
        // Reads go into the unused tail of the buffer, and the buffer grows as soon as it is full,
        // so the length argument never reaches 0 before the end of input.
        while ((readChars = in.read(charBuffer, totalLen, bufferSize - totalLen)) >= 0) {
            totalLen += readChars;
            // Growth doubles while the buffer holds at most 8192 chars, then adds 4096 each time:
            // 4096, 8192, 16384, 20480, 24576.
            if (totalLen == bufferSize) {
                // realloc
                
                int newSize = (bufferSize <= DEFAULT_BUFFER_SIZE * 2) ? 2 * bufferSize : 
                              bufferSize + DEFAULT_BUFFER_SIZE;
                char[] newArray = new char[newSize];
                System.arraycopy(charBuffer, 0, newArray, 0, bufferSize);
                bufferSize = newSize;
                charBuffer = newArray;
            }
        }

        // Trims to the chars actually read; empty input gives an empty array.
        char[] retArray = new char[totalLen];
        System.arraycopy(charBuffer, 0, retArray, 0, totalLen);
        return retArray;
    }

    public static byte[] read(File f) throws IOException {
        FileInputStream in = new FileInputStream(f);
        // The file stream is closed even when readAll throws.
        try {
            return readAll(in);
        }
        finally {
            in.close();
        }
    }
    
    public static byte[] readAll(InputStream in) throws IOException {
        int bufferSize = DEFAULT_BUFFER_SIZE;
        byte[] byteBuffer = new byte[bufferSize];
        int totalLen = 0;
        int readBytes = 0;
        
        // Same fill and growth scheme as readAll(Reader), applied to bytes.
        while ((readBytes = in.read(byteBuffer, totalLen, bufferSize - totalLen)) >= 0) {
            totalLen += readBytes;
            if (totalLen == bufferSize) {
                // realloc
                int newSize = (bufferSize <= DEFAULT_BUFFER_SIZE*2) ? 2*bufferSize :
                              bufferSize + DEFAULT_BUFFER_SIZE;
                byte[] newArray = new byte[newSize];
                System.arraycopy(byteBuffer, 0, newArray, 0, bufferSize);
                bufferSize = newSize;
                byteBuffer = newArray;
            }
        }

        byte[] retArray = new byte[totalLen];
        System.arraycopy(byteBuffer, 0, retArray, 0, totalLen);
        return retArray;
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        while (true) {
            int readBytes = in.read(buffer);
            if (readBytes < 0) {
                break;
            }
            out.write(buffer, 0, readBytes);
        }
    }

    /**
     * Unlike copy, reads the whole input into memory first. If reading fails midway, out receives
     * nothing; otherwise it gets everything in one write.
     */
    public static void copySafe(InputStream in, OutputStream out) throws IOException {
        out.write(readAll(in));
    }

    public static void copy(InputStream in, Writer out) throws IOException {
        // The reader decodes bytes with the platform default charset.
        InputStreamReader reader = new InputStreamReader(in);
        char[] buffer = new char[DEFAULT_BUFFER_SIZE];
        while (true) {
            int readChars = reader.read(buffer);
            if (readChars < 0) {
                break;
            }
            out.write(buffer, 0, readChars);
        }
    }

    public static byte[] loadResource(String filename) {
        byte[] resBytes = null;
        // The name is resolved relative to this class. A missing resource gives a null stream, and
        // the exception readAll then throws is caught like any other, leaving null as the result.
        try (InputStream in = StreamUtil.class.getResourceAsStream(filename)) {
            resBytes = readAll(in);
        } catch (Exception e) {
            System.err.println(LOAD_ERROR+filename);
        }
        return resBytes;
    }

    public static String loadText (String filename) {
        return loadText(filename, StreamUtil.class);
    }
    
    public static String loadText(String filename,Class resourceClass) {
        String resText = null;
        try {
            // Any failure is printed with the file name and gives null, including a missing
            // resource or an UncheckedIOException from the stream overload.
            resText = loadText(resourceClass.getResourceAsStream(filename));
        } catch (Exception e) {
            System.err.println(LOAD_ERROR+filename);
        }
        return resText;
    }
    
    public static String loadText(InputStream in) {
        StringBuffer strBuf = new StringBuffer();
        try {
            // Lines are read without their terminators and each gets a single \n, so CR LF endings
            // become \n and a last line without a newline gains one.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            try {
                String line = null;
                while (true) {
                    line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    strBuf.append(line);
                    strBuf.append("\n");
                }
            }
            finally {
                // Closing the reader also closes the caller's stream.
                reader.close();
            }
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return strBuf.toString();
    }

    public static byte[] loadByteArray(ObjectInputStream in) throws IOException {
        // A length of 0 or less yields null, so the 0 that storeByteArray writes for both null and
        // empty arrays reads back as null.
        int len = in.readInt();
        byte[] retArray = (len > 0) ? new byte[len] : null;
        for (int i = 0; (retArray != null) && (i<retArray.length); i++) {
            retArray[i] = in.readByte();
        }
        return retArray;
    }

    public static void storeByteArray(ObjectOutputStream out, byte[] array) throws IOException {
        // Writes an int length and then one byte per element; null is stored the same as an empty
        // array.
        out.writeInt((array != null) ? array.length : 0);
        for (int i = 0; (array != null) && (i<array.length); i++) {
            out.writeByte(array[i]);
        }
    }

    public static InputStream getDecryptedInputStream(InputStream inputStream, Cipher cipher) 
        throws IOException {
        InputStream decryptedStream = null;
        
        // The whole input is buffered because doFinal works on the complete ciphertext. The cipher
        // must already be initialised, and any cipher exception becomes an IOException keeping
        // only its message.
        byte[] encryptedBytes = readAll(inputStream);
        try {
            decryptedStream = new ByteArrayInputStream(cipher.doFinal(encryptedBytes));
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
        return decryptedStream;
    }

    public static OutputStream getEncryptedOutputStream(OutputStream outputStream, 
                                                        final Cipher cipher) {
        OutputStream encryptedStream = outputStream;
    
        // A null cipher returns the given stream unchanged.
        if(cipher != null)
            encryptedStream = new FilterOutputStream(outputStream) {
                // Every write lands here, so flush sends none of the content to the wrapped
                // stream, and memory use grows with the content until close.
                private final ByteArrayOutputStream plainBytes = new ByteArrayOutputStream();

                public void write(int b) {
                    plainBytes.write(b);
                }

                public void write(byte[] b, int off, int len) {
                    plainBytes.write(b, off, len);
                }

                // the whole content is encrypted at once when the stream is closed
                public void close() throws IOException {
                    try {
                        // The finally block closes the wrapped stream even when encryption fails.
                        out.write(cipher.doFinal(plainBytes.toByteArray()));
                    } catch (Exception e) {
                        throw new IOException(e.getMessage());
                    } finally {
                        super.close();
                    }
                }
            };
        return encryptedStream;
    }

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // Each char is XORed with a mask chosen by its position modulo 5, so the five masks repeat
        // along the string and applying decode twice restores the input.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0: mask = 117; break;
                case 1: mask = 110; break;
                case 2: mask = 22; break;
                case 3: mask = 118; break;
                default: mask = 77; break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
