/*
 * encode draws a fresh random IV for each call and puts it in front, so equal inputs give
 * different bytes; decode reads that IV from the first 16 bytes and deciphers the rest. Both
 * derive the key from TCConstants.APP_KEY on every call, and any cipher error is logged.
 */
package com.elbebex.taichi.network;

import com.elbebex.taichi.TCConstants;
import com.elbebex.taichi.log.TCLog;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes request payloads and decodes response payloads: AES/CBC/PKCS5Padding under the MD5 of
 * the app key, with the 16-byte IV in front of the cipher text. Both return null on failure.
 */
public class NetworkCipher {
    private static final int IV_LENGTH = 16;

    public static byte[] encode(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            // PKCS5 padding always adds 1 to 16 bytes: 20 bytes of data give 32 cipher bytes and a
            // 48-byte result, 32 bytes give 48 and 64.
            byte[] encrypted = cipher.doFinal(data);
            byte[] result = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, result, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
            return result;
        } catch (Exception e) {
            TCLog.e(e);
            return null;
        }
    }

    public static byte[] decode(byte[] data) {
        // At least one cipher block must follow the IV; 16 bytes or fewer can't hold one.
        if (data == null || data.length <= IV_LENGTH) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(data, 0, IV_LENGTH));
            // A padding error after deciphering throws and ends in the catch, giving null.
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (Exception e) {
            TCLog.e(e);
            return null;
        }
    }

    private static SecretKeySpec key() throws Exception {
        // MD5 gives 16 bytes, so the key is AES-128.
        byte[] digest = MessageDigest.getInstance("MD5").digest(TCConstants.APP_KEY.getBytes("UTF-8"));
        return new SecretKeySpec(digest, "AES");
    }
}
