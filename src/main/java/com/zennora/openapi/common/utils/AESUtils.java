/*
 * Encrypts and decrypts strings with a key and iv supplied by the caller. encrypt UTF-8 encodes
 * the text, runs it through the cipher and Base64-encodes the result; decrypt undoes those steps
 * in reverse order. Both get a new Cipher from cipher on every call, so no Cipher instance is
 * shared between threads.
 */
package com.zennora.openapi.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.zennora.open.data.log.WKLog;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the given key and iv (UTF-8 text, 16/24/32 and 16 bytes). The cipher
 * text travels as URL-safe Base64 without wrapping, so it can stand in a query as it is. Any
 * failure (no key, bad text) gives null.
 */
public class AESUtils {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

    private AESUtils() {
    }

    public static String encrypt(String plainText, String key, String iv) {
        // Empty plain text is still encrypted, into a single padding block; only null is refused,
        // while decrypt also refuses empty input.
        if (plainText == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, BASE64_FLAGS);
        } catch (Throwable e) {
            WKLog.w(e, "AES encrypt error");
            return null;
        }
    }

    public static String decrypt(String cipherText, String key, String iv) {
        if (TextUtils.isEmpty(cipherText) || TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(cipherText, BASE64_FLAGS));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Throwable e) {
            WKLog.w(e, "AES decrypt error");
            return null;
        }
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key and iv are the raw UTF-8 bytes of the strings, so 16 ASCII characters give
        // AES-128. Any other length makes init throw, and the caller then returns null.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
