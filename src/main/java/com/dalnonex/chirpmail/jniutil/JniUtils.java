/*
 * Provides static helpers for text and file encryption, MD5 hashing, a check against a fixed set
 * of sender domains, and pass-through Exchange calls. Text and file encryption both get their
 * cipher from cipher(), which builds AES/GCM with a 128-bit tag. Every encryption draws a fresh
 * 12-byte IV from the shared SecureRandom and writes it ahead of the cipher text, so decryption
 * can read it back. bounded() cuts UTF-8 bytes to the caller's length. Every failure becomes "" or
 * false instead of an exception. The Exchange methods forward their arguments and results to
 * EwsClient unchanged.
 */
package com.dalnonex.chirpmail.jniutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's native helper library, written in Java. Text crypto: AES-256-GCM keyed by the SHA-256
 * of the key string, a random 12-byte IV in front of the cipher text, the whole Base64 encoded.
 * Decrypting text that was not made with the same key gives "". Hash: lower-case hex MD5. The
 * length arguments are the byte lengths callers pass; only that many bytes of the UTF-8 text are
 * used. The Exchange calls hand on to EwsClient.
 */
public class JniUtils {

    /**
     * The IV is stored as the first 12 bytes of every output, so this value is also the offset
     * where the cipher text starts.
     */
    private static final int IV_LENGTH = 12;
    /**
     * GCM appends a 128-bit (16-byte) tag to the cipher text, so decryption needs at least 12 + 16
     * = 28 bytes.
     */
    private static final int TAG_BITS = 128;
    /**
     * One generator is shared by every encryption. A fresh IV each time matters because reusing an
     * IV under the same GCM key breaks both secrecy and authentication.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Encrypts the first len bytes of text. Returns "" for null input.
     */
    public static String czcryptoEncrypt(String key, String text, int len) {
        if (key == null || text == null) {
            return "";
        }
        try {
            // bounded keeps the first len bytes and may split a multi-byte character. For example,
            // "é" is 2 UTF-8 bytes, and len 1 keeps only one of them, which decrypts to a
            // replacement character.
            byte[] plain = bounded(text.getBytes(StandardCharsets.UTF_8), len);
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
            // The result is the plain bytes plus the 16-byte tag. A 5-byte text gives 21 sealed
            // bytes and 33 output bytes, which Base64 encodes as 44 characters.
            byte[] sealed = cipher.doFinal(plain);
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reverses czcryptoEncrypt. Text that is not Base64, too short, or fails authentication under
     * this key gives "".
     */
    public static String czcryptoDecrypt(String key, String text, int len) {
        if (key == null || text == null) {
            return "";
        }
        try {
            // Here the bound applies to the Base64 text before decoding. A text cut short either
            // fails to decode or fails the tag check, and both give "".
            byte[] bytes = bounded(text.getBytes(StandardCharsets.UTF_8), len);
            byte[] sealed = Base64.getDecoder().decode(new String(bytes, StandardCharsets.UTF_8).trim());
            // Even an empty plain text encrypts to exactly 28 bytes (IV plus tag), so anything
            // shorter cannot be valid.
            if (sealed.length < IV_LENGTH + TAG_BITS / 8) {
                return "";
            }
            byte[] iv = Arrays.copyOfRange(sealed, 0, IV_LENGTH);
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, iv);
            // doFinal checks the tag over the bytes after the IV. A different key string hashes to
            // a different AES key, so the check throws and the catch returns "".
            byte[] plain = cipher.doFinal(sealed, IV_LENGTH, sealed.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Encrypts the file at srcPath into destPath (IV first, then GCM cipher text) and returns the
     * hex MD5 of the encrypted file, or "" when either file cannot be used.
     */
    public static String czcryptoEncryptFile(String key, String srcPath, String destPath) {
        if (key == null || srcPath == null || destPath == null) {
            return "";
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The IV goes into the file raw and also into md5, so the digest covers every byte of
            // the destination file.
            try (InputStream in = new FileInputStream(srcPath);
                 OutputStream fileOut = new FileOutputStream(destPath)) {
                fileOut.write(iv);
                md5.update(iv);
                // The cipher stream wraps the digesting stream, so md5 sees cipher text rather
                // than plain text.
                OutputStream out = new CipherOutputStream(new DigestingStream(fileOut, md5), cipher);
                copy(in, out);
                // Closing makes the cipher finish and write the GCM tag. It must happen before
                // md5.digest(), or the file and the hash would both lack the tag.
                out.close();
            }
            return hex(md5.digest());
        } catch (Exception e) {
            // Removes a partly written destination. If the source could not be opened, no
            // destination was created and the delete does nothing.
            new File(destPath).delete();
            return "";
        }
    }

    /**
     * Reverses czcryptoEncryptFile. Returns false, and leaves no destination file, when the source
     * is not a file encrypted under this key.
     */
    public static boolean czcryptoDecryptFile(String key, String srcPath, String destPath) {
        if (key == null || srcPath == null || destPath == null) {
            return false;
        }
        try (InputStream fileIn = new FileInputStream(srcPath)) {
            byte[] iv = new byte[IV_LENGTH];
            // A source shorter than 12 bytes returns false before any destination file is opened.
            if (fileIn.read(iv) != IV_LENGTH) {
                return false;
            }
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, iv);
            // Any exception from reading, decrypting or writing reaches the outer catch, which
            // deletes whatever was written to destPath.
            try (InputStream in = new CipherInputStream(fileIn, cipher);
                 OutputStream out = new FileOutputStream(destPath)) {
                copy(in, out);
            }
            return true;
        } catch (Exception e) {
            new File(destPath).delete();
            return false;
        }
    }

    /**
     * Lower-case hex MD5 of the first len bytes of text; "" for null.
     */
    public static String czuuidHashR(String text, int len) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The digest is 16 bytes, so the result is always 32 hex characters.
            return hex(md5.digest(bounded(text.getBytes(StandardCharsets.UTF_8), len)));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Well-known sender domains: the big mail and service providers whose mail the app trusts
     * and shows a logo for, plus government domains. Entries match the domain itself and any
     * sub-domain of it.
     */
    private static final Set<String> WELL_KNOWN = new HashSet<>(Arrays.asList(
            "gmail.com", "google.com", "googlemail.com", "youtube.com",
            "outlook.com", "hotmail.com", "live.com", "msn.com", "microsoft.com", "office365.com",
            "office.com", "yahoo.com", "yahoo.co.jp", "aol.com", "icloud.com", "me.com", "mac.com",
            "apple.com", "amazon.com", "paypal.com", "facebook.com", "facebookmail.com",
            "linkedin.com", "twitter.com", "x.com", "github.com", "dropbox.com", "zoom.us",
            "slack.com", "docusign.net", "hellosign.com", "qq.com", "foxmail.com", "163.com",
            "126.com", "yeah.net", "sina.com", "sina.cn", "sohu.com", "aliyun.com", "alipay.com",
            "taobao.com", "jd.com", "baidu.com", "wechat.com", "tencent.com", "huawei.com",
            "xiaomi.com", "verizon.net", "rogers.com", "gov", "gov.cn"));

    /**
     * 1 when the word (a domain, or an address whose domain is used) is a well-known domain or a
     * sub-domain of one, else 0.
     */
    public static int wellKnownTest(String word) {
        if (word == null) {
            return 0;
        }
        // Lower-casing with Locale.ROOT keeps domain matching the same whatever the device
        // language is.
        String domain = word.trim().toLowerCase(Locale.ROOT);
        int at = domain.lastIndexOf('@');
        if (at >= 0) {
            domain = domain.substring(at + 1);
        }
        // Trailing dots are dropped, so "gmail.com." matches as "gmail.com".
        while (domain.endsWith(".")) {
            domain = domain.substring(0, domain.length() - 1);
        }
        // Drops one leading label per pass. For example, "mail.eu.gmail.com" tries "eu.gmail.com"
        // and then "gmail.com", which matches. "x.gov.uk" tries "gov.uk" and then "uk", which has
        // no dot, so the loop stops and the result is 0. An empty word never enters the loop.
        while (!domain.isEmpty()) {
            if (WELL_KNOWN.contains(domain)) {
                return 1;
            }
            int dot = domain.indexOf('.');
            if (dot < 0) {
                break;
            }
            domain = domain.substring(dot + 1);
        }
        return 0;
    }

    // ---- Exchange (EWS) calls: the mail-engine part's EwsClient does the work ----

    public static long newSession(String uri, String address, String password, String domain) {
        // Returns whatever EwsClient returns. The calls below identify a session by a long
        // sessionId, and delSession ends it.
        return EwsClient.newSession(uri, address, password, domain);
    }

    public static void setProxy(long sessionId, String proxy, String proxyAuth) {
        EwsClient.setProxy(sessionId, proxy, proxyAuth);
    }

    public static String discover(String userName, String password, String domain, long timeout) {
        return EwsClient.discover(userName, password, domain, timeout);
    }

    public static String checkAccount(long sessionId, long accountId) {
        return EwsClient.checkAccount(sessionId, accountId);
    }

    public static String getFolders(long sessionId, long accountId) {
        return EwsClient.getFolders(sessionId, accountId);
    }

    public static String getUids(long sessionId, String folderId, long baseUid, long limit) {
        return EwsClient.getUids(sessionId, folderId, baseUid, limit);
    }

    public static byte[] getMessages(long sessionId, String uidsXml, long flag) {
        return EwsClient.getMessages(sessionId, uidsXml, flag);
    }

    public static String updateMessages(long sessionId, String uidsXml, long flags, long accountId) {
        return EwsClient.updateMessages(sessionId, uidsXml, flags, accountId);
    }

    public static String deleteMessages(long sessionId, String uidsXml, long hard, long accountId) {
        return EwsClient.deleteMessages(sessionId, uidsXml, hard, accountId);
    }

    public static String sendMessage(long sessionId, String xml, long accountId) {
        return EwsClient.sendMessage(sessionId, xml, accountId);
    }

    public static String downloadAttachment(long sessionId, String attachmentId, long downloadId, long accountId) {
        return EwsClient.downloadAttachment(sessionId, attachmentId, downloadId, accountId);
    }

    /**
     * Takes the downloadId that was passed to downloadAttachment for the same session.
     */
    public static long downloadProgress(long sessionId, long downloadId) {
        return EwsClient.downloadProgress(sessionId, downloadId);
    }

    public static String resolveNames(long sessionId, String name, long accountId) {
        return EwsClient.resolveNames(sessionId, name, accountId);
    }

    public static String getSmtpAddress(String emailAddress) {
        return EwsClient.getSmtpAddress(emailAddress);
    }

    public static void delSession(long sessionId) {
        EwsClient.delSession(sessionId);
    }

    // ---- helpers ----

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        // The key string is hashed on every call. A key of any length becomes the 32 bytes AES-256
        // needs, and the same string always gives the same key.
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(TAG_BITS, iv));
        return cipher;
    }

    /**
     * A negative len, or one at or past the array length, keeps every byte. Otherwise only the
     * first len bytes are kept: "abc" with len 2 keeps "ab", and len 0 keeps nothing.
     */
    private static byte[] bounded(byte[] bytes, int len) {
        if (len >= 0 && len < bytes.length) {
            return Arrays.copyOf(bytes, len);
        }
        return bytes;
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff stops sign extension. Byte -1 prints as "ff", not "ffffffff".
            sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Feeds every byte written through it into a digest. */
    private static class DigestingStream extends java.io.FilterOutputStream {
        private final MessageDigest digest;

        DigestingStream(OutputStream out, MessageDigest digest) {
            super(out);
            this.digest = digest;
        }

        @Override
        public void write(int b) throws java.io.IOException {
            digest.update((byte) b);
            out.write(b);
        }

        /**
         * Overridden so that array writes reach the wrapped stream in one call, since
         * FilterOutputStream's own version writes byte by byte through write(int). Because this
         * version does not call super, each byte updates the digest exactly once.
         */
        @Override
        public void write(byte[] b, int off, int len) throws java.io.IOException {
            digest.update(b, off, len);
            out.write(b, off, len);
        }
    }
}
