/*
 * Encrypts and decrypts strings with a password-based cipher, marking ciphertext with a fixed
 * prefix so each call can tell whether its input is already encrypted. The algorithm name and the
 * prefix are both built once in the static initializer. Each instance lazily creates one encrypt
 * and one decrypt Cipher through getCipher and reuses them, and ciphertext is carried as the
 * prefix followed by single-line Base64.
 */
package dev.util;

import dev.Base64Codec;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class CipherHelper
{
   private static final String algorithm;
   protected String            fPassword;
   protected Cipher            fEncryptCipher;
   protected Cipher            fDecryptCipher;

   static
   {
      // XOR-decode with a repeating five-value key; a one-character string
      // is decoded once before the length is checked
      char[] charArray = "".toCharArray();
      int len = charArray.length;
      int i = 0;
      boolean booleanValue = (len != 1);
      while (true)
      {
         if (!booleanValue)
         {
            char c = charArray[i];

            int bigInt = 0;
            // The key value is picked by position modulo 5, so index 6 uses the case 1 value and
            // index 10 starts the cycle again.
            switch (i % 5)
            {
            case 0:
               bigInt = 0x35;
               break;
            case 1:
               bigInt = 0x2D;
               break;
            case 2:
               bigInt = 0x3B;
               break;
            case 3:
               bigInt = 0x24;
               break;
            default:
               bigInt = 0x2F;
            }
            char obfChar = (char)(c ^ bigInt);

            charArray[i] = obfChar;
            i++;
            booleanValue = true;
            continue;
         }

         if (len <= i)
         {
            break;
         }
         booleanValue = false;
      }
      algorithm = new String(charArray).intern();

      // The same loop runs again with the counters reset, this time for the prefix, which as a
      // blank static final must be assigned exactly once in this block.
      charArray = "".toCharArray();
      len = charArray.length;
      i = 0;
      booleanValue = (len != 1);
      while (true)
      {
         if (!booleanValue)
         {
            char c = charArray[i];

            int iconst = 0;
            switch (i % 5)
            {
            case 0:
               iconst = 0x35;
               break;
            case 1:
               iconst = 0x2D;
               break;
            case 2:
               iconst = 0x3B;
               break;
            case 3:
               iconst = 0x24;
               break;
            default:
               iconst = 0x2F;
            }
            char decodedChar = (char)(c ^ iconst);

            charArray[i] = decodedChar;
            i++;
            booleanValue = true;
            continue;
         }

         if (len <= i)
         {
            break;
         }
         booleanValue = false;
      }
      ENCRYPTED_PREFIX = new String(charArray).intern();
   }

   public CipherHelper(String password)
   {
      this.fPassword = password;
   }

   protected static Cipher getCipher(String password, int mode)
      throws GeneralSecurityException
   {
      // The counter is read before the cipher is built and written back only when counting is
      // enabled, so a failure during key or cipher setup leaves it unchanged.
      int count = VersionSupport.counter;
      // The salt is an empty array and the iteration count is 20, so decryption works only with
      // the same password and these same parameters.
      PBEParameterSpec paramSpec = new PBEParameterSpec(new byte[] {}, 20);
      SecretKeyFactory keyFac = SecretKeyFactory.getInstance(algorithm);
      PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray());
      SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
      Cipher pbeCipher = Cipher.getInstance(algorithm);
      pbeCipher.init(mode, pbeKey, paramSpec);
      if (StringUtils.countingEnabled)
      {
         count++;
         VersionSupport.counter = count;
      }
      return pbeCipher;
   }

   public String encrypt(String text)
      throws GeneralSecurityException
   {
      String encryptedText = text;

      // Null, empty and already-prefixed input is returned as is, so encrypting a value twice does
      // not wrap it again.
      if (text != null && text.length() > 0 && !text.startsWith(ENCRYPTED_PREFIX))
      {
         Cipher pbeCipher = getEncryptCipher();
         // getBytes uses the platform default charset, as does new String in decrypt, so both
         // sides must run with the same default.
         byte[] encryptedBytes = pbeCipher.doFinal(text.getBytes());
         encryptedText = ENCRYPTED_PREFIX + encode(encryptedBytes);
      }
      return encryptedText;
   }

   protected String encode(byte[] bytes)
   {
      // Any line breaks from the codec are removed so the stored value stays on one line.
      return Base64Codec.encode(bytes).replace("\n", "");
   }

   protected byte[] decode(String s)
   {
      return Base64Codec.decode(s);
   }

   protected Cipher getEncryptCipher()
      throws GeneralSecurityException
   {
      // The cipher is built from fPassword on first use and then reused, so a later change to
      // fPassword does not affect it.
      if (fEncryptCipher == null)
      {
         fEncryptCipher = getCipher(fPassword, Cipher.ENCRYPT_MODE);
      }
      return fEncryptCipher;
   }

   protected Cipher getDecryptCipher()
      throws GeneralSecurityException
   {
      if (fDecryptCipher == null)
      {
         fDecryptCipher = getCipher(fPassword, Cipher.DECRYPT_MODE);
      }
      return fDecryptCipher;
   }

   public String decrypt(String text)
      throws GeneralSecurityException
   {
      String clearText = text;

      // Only prefixed text is decrypted; any other text is taken as clear text and returned
      // unchanged.
      if (text != null && text.length() > 0 && text.startsWith(ENCRYPTED_PREFIX))
      {
         Cipher cipher = getDecryptCipher();
         // The prefix is cut off before Base64 decoding, because only the rest was produced by
         // encode.
         byte[] encryptedBytes = decode(text.substring(ENCRYPTED_PREFIX.length(), text.length()));
         byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
         clearText = new String(decryptedBytes);
      }

      return clearText;
   }

   public static final String ENCRYPTED_PREFIX;
}
