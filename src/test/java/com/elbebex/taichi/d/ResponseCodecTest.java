/*
 * Builds reply frames by hand and decodes them with ResponseCodec.decodeResponse, checking which
 * code each malformed frame yields, and round-trips the big-endian int and gzip helpers. A frame
 * is a 4-byte header, a gzip flag byte and one zero byte, followed by the payload passed through
 * NetworkCipher.encode. The payload holds a count byte and then, for each entry, the int 1, a
 * length int and the entry's bytes.
 */
package com.elbebex.taichi.d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elbebex.taichi.network.NetworkCipher;
import com.elbebex.taichi.network.NetworkResponse;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The framing of config replies and the gzip helpers under it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseCodecTest {

    private static byte[] reply(int header, int gzipFlag, byte[] payload) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ResponseCodec.intToBytes(header));
        out.write(gzipFlag);
        out.write(0);
        // Only the payload goes through NetworkCipher.encode; the header, flag and zero bytes stay
        // as written.
        out.write(NetworkCipher.encode(payload));
        return out.toByteArray();
    }

    private static byte[] entries(byte[]... datas) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // write takes the low byte, so the count holds at most 255 entries.
        out.write(datas.length);
        for (byte[] data : datas) {
            out.write(ResponseCodec.intToBytes(1));
            out.write(ResponseCodec.intToBytes(data.length));
            out.write(data);
        }
        return out.toByteArray();
    }

    @Test
    public void gzippedReplyKeepsTheLastEntry() throws Exception {
        byte[] first = "first".getBytes(StandardCharsets.UTF_8);
        byte[] last = "last".getBytes(StandardCharsets.UTF_8);
        NetworkResponse response = ResponseCodec.decodeResponse(
                reply(0, 1, GzipUtils.gzipCompress(entries(first, last))));
        assertEquals(0, response.code);
        // With two entries, only the last one's bytes come back as data.
        assertArrayEquals(last, response.data);
    }

    @Test
    public void errorAndBrokenRepliesGiveTheirCodes() throws Exception {
        // A nonzero header, 7, gives code -1 with the bytes after the header as data.
        NetworkResponse error = ResponseCodec.decodeResponse(new byte[]{0, 0, 0, 7, 'n', 'o'});
        assertEquals(-1, error.code);
        assertArrayEquals(new byte[]{'n', 'o'}, error.data);

        // Header 0 followed by a single byte is too short and gives -2.
        assertEquals(-2, ResponseCodec.decodeResponse(new byte[]{0, 0, 0, 0, 1}).code);
        assertEquals(-3, ResponseCodec.decodeResponse(reply(0, 1, "not gzip".getBytes(StandardCharsets.UTF_8))).code);

        byte[] overrun = entries("abc".getBytes(StandardCharsets.UTF_8));
        // Index 8 is the low byte of the entry's length int (count at 0, the int 1 at 1 to 4,
        // length at 5 to 8), so the length goes from 3 to 100 while only 3 bytes follow, which
        // gives -3.
        overrun[8] = 100;
        assertEquals(-3, ResponseCodec.decodeResponse(reply(0, 0, overrun)).code);
    }

    @Test
    public void intsAreBigEndianAndGzipRoundTrips() throws Exception {
        // Big-endian: 1 × 256 + 2 = 258.
        assertEquals(258, ResponseCodec.readInt32(new byte[]{0, 0, 1, 2}));
        assertArrayEquals(new byte[]{0, 0, 1, 2}, ResponseCodec.intToBytes(258));
        assertEquals(-2, ResponseCodec.readInt32(ResponseCodec.intToBytes(-2)));

        byte[] text = "config config config".getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(text, GzipUtils.gzipDecompress(GzipUtils.gzipCompress(text)));
        // Bytes that are not gzip give null, not an exception.
        assertNull(GzipUtils.gzipDecompress(text));
    }
}
