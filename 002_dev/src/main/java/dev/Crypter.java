package dev;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric encryption of byte arrays with a key derived from a pass phrase (AES, 128 bit key from
 * the SHA-256 digest of the phrase).
 */
public class Crypter {
    protected SecretKeySpec fKey;

    public Crypter(String passPhrase) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(passPhrase.getBytes("UTF-8"));
            fKey = new SecretKeySpec(digest, 0, 16, "AES");
        }
        catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] encrypt(byte[] data) {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    /**
     * @throws IllegalArgumentException if the data was not encrypted with this key
     */
    public byte[] decrypt(byte[] data) {
        return run(Cipher.DECRYPT_MODE, data);
    }

    protected byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, fKey);
            return cipher.doFinal(data);
        }
        catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
