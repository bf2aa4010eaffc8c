/*
 * Calls the JniUtils native helpers directly, without Robolectric. It covers text encryption and
 * decryption under a key string, file encryption that returns a hash of the encrypted output, a
 * hash bounded by a length, and the well-known-domain lookup. Failure shows up in return values
 * rather than exceptions: an empty string for text and false for files, and the tests pin both.
 */
package com.dalnonex.chirpmail.jniutil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The app's cipher, hash and well-known check, as ChirpInterceptor, MailBoxesDaoUtil, the
 * favorites upload and WellKnownUtil use them.
 */
public class JniUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void textRoundTripsOnlyUnderTheSameKey() {
        String plain = "{\"mobile\":\"13800000000\",\"name\":\"Zoë\"}";
        // The length is the byte count in the default charset, not the character count; the
        // plaintext holds a non-ASCII character, so the two differ.
        String sealed = JniUtils.czcryptoEncrypt("Android-1", plain, plain.getBytes().length);
        assertNotEquals(plain, sealed);
        // Encrypting the same text twice must give different output.
        assertNotEquals("a fresh IV each time", sealed, JniUtils.czcryptoEncrypt("Android-1", plain, plain.getBytes().length));
        assertEquals(plain, JniUtils.czcryptoDecrypt("Android-1", sealed, sealed.getBytes().length));
        // A wrong key and input that was never encrypted both give an empty string rather than
        // throwing.
        assertEquals("", JniUtils.czcryptoDecrypt("Android-2", sealed, sealed.getBytes().length));
        assertEquals("", JniUtils.czcryptoDecrypt("Android-1", "not ciphered", 12));
    }

    @Test
    public void fileRoundTripAndHashOfTheEncryptedFile() throws Exception {
        File src = folder.newFile("photo.jpg");
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            // Fills 20000 bytes with a repeating pattern of i*31 truncated to a byte, so the round
            // trip is checked on non-uniform data.
            data[i] = (byte) (i * 31);
        }
        Files.write(src.toPath(), data);
        File sealed = new File(folder.getRoot(), "photo.enc");
        String hash = JniUtils.czcryptoEncryptFile("uuid-1", src.getPath(), sealed.getPath());
        byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(sealed.toPath()));
        // The returned hash is the MD5 of the encrypted file, not of the source, written as 32
        // lowercase hex digits with leading zeros kept by %032x.
        assertEquals(String.format("%032x", new BigInteger(1, digest)), hash);

        File back = new File(folder.getRoot(), "photo.out");
        assertTrue(JniUtils.czcryptoDecryptFile("uuid-1", sealed.getPath(), back.getPath()));
        assertArrayEquals(data, Files.readAllBytes(back.toPath()));
        // Decrypting with the wrong key returns false and must not leave an output file behind.
        assertFalse(JniUtils.czcryptoDecryptFile("uuid-2", sealed.getPath(), back.getPath() + "2"));
        assertFalse(new File(back.getPath() + "2").exists());
    }

    @Test
    public void hashIsMd5HexOfTheGivenBytes() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", JniUtils.czuuidHashR("abc", 3));
        // Only the first len bytes are hashed, so "abcdef" with length 3 hashes like "abc".
        assertEquals("only the first len bytes count", JniUtils.czuuidHashR("abc", 3), JniUtils.czuuidHashR("abcdef", 3));
    }

    @Test
    public void wellKnownMatchesDomainsAddressesAndSubdomains() {
        // A bare domain, an address whose domain is a subdomain of a listed one, and a subdomain
        // alone all match. Unrelated addresses and names that merely end with a listed domain,
        // without a dot before it, give 0.
        assertEquals(1, JniUtils.wellKnownTest("gmail.com"));
        assertEquals(1, JniUtils.wellKnownTest("noreply@accounts.google.com"));
        assertEquals(1, JniUtils.wellKnownTest("beijing.gov.cn"));
        assertEquals(0, JniUtils.wellKnownTest("friend@my-company.example"));
        assertEquals(0, JniUtils.wellKnownTest("notgmail.com"));
    }
}
