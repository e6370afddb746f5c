/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using one key and IV
 * built once in the lazily created singleton. encrypt() turns UTF-8 text into Base64 ciphertext
 * with no line breaks, and decrypt() reverses that exactly. Both methods rely on getInstance()
 * having built the key and IV.
 */
package com.telravex.tempsteward.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with Base64 text. The 16-character key and IV are read from the system
 * properties tempsteward.aes.key and tempsteward.aes.iv, with the defaults below.
 */
public class AESOperator {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static AESOperator instance;

    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    private AESOperator() {
        // In UTF-8 the key property must be 16, 24 or 32 bytes and the IV exactly 16 bytes;
        // otherwise cipher.init throws at each call.
        key = new SecretKeySpec(System.getProperty("tempsteward.aes.key", "tempsteward-key1")
                .getBytes(StandardCharsets.UTF_8), "AES");
        iv = new IvParameterSpec(System.getProperty("tempsteward.aes.iv", "tempsteward-iv01")
                .getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Synchronized so that two threads calling it first cannot build two instances.
     */
    public static synchronized AESOperator getInstance() {
        if (instance == null) {
            instance = new AESOperator();
        }
        return instance;
    }

    public String encrypt(String content) throws Exception {
        // A new Cipher is made on each call because a Cipher holds state between init and doFinal
        // and must not be shared across threads.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public String decrypt(String content) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        // Bad Base64 throws IllegalArgumentException; a wrong key or damaged data usually fails
        // the padding check in doFinal with BadPaddingException.
        byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
