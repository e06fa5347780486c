package com.valmeren.services.security;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts text into text. The text is encrypted as UTF-8 with AES in CBC mode, under a key made
 * from the SHA-256 digest of the key text, after a random block that is written in front of it;
 * the result is written in upper case hexadecimal digits.
 */
public class BlockEncryption {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int BLOCK = 16;
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();
    private static SecureRandom s_random = new SecureRandom();

    /**
     * @return the encrypted text in hexadecimal digits.
     */
    public static String Encrypt(String plainText, String key) {
        byte[] iv = new byte[BLOCK];
        s_random.nextBytes(iv);
        byte[] cipherText = crypt(Cipher.ENCRYPT_MODE, key, iv, toBytes(plainText), 0);
        StringBuffer result = new StringBuffer(2 * (BLOCK + cipherText.length));
        appendHex(result, iv);
        appendHex(result, cipherText);
        return result.toString();
    }

    /**
     * Decrypts what {@link #Encrypt} made with the same key.
     *
     * @throws IllegalArgumentException when the text is not such a result or the key differs.
     */
    public static String DecryptToString(String cipherText, String key) {
        if (cipherText == null || cipherText.length() % 2 != 0 || cipherText.length() < 4 * BLOCK) {
            throw new IllegalArgumentException("Not an encrypted text");
        }
        byte[] bytes = new byte[cipherText.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(cipherText.charAt(2 * i), 16);
            int low = Character.digit(cipherText.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not an encrypted text");
            }
            bytes[i] = (byte) (high << 4 | low);
        }
        byte[] iv = new byte[BLOCK];
        System.arraycopy(bytes, 0, iv, 0, BLOCK);
        try {
            return new String(crypt(Cipher.DECRYPT_MODE, key, iv, bytes, BLOCK), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    private static byte[] crypt(int mode, String key, byte[] iv, byte[] input, int offset) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(toBytes(key));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(digest, 0, BLOCK, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(input, offset, input.length - offset);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Cannot " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + ": " + e);
        }
    }

    private static byte[] toBytes(String text) {
        try {
            return (text == null ? "" : text).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    private static void appendHex(StringBuffer buffer, byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            buffer.append(HEX[(bytes[i] >> 4) & 0xF]).append(HEX[bytes[i] & 0xF]);
        }
    }
}
