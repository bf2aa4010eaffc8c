/*
 * Inflates a whole gzip payload into memory without ever throwing. Any failure is logged and
 * turned into an empty array, the same result as empty input.
 */
package com.zennora.open.config.util;

import com.zennora.open.data.log.WKLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

public class GZipUtils {

    private GZipUtils() {
    }

    /**
     * Unpacks gzip data; data that is no gzip, or null, gives an empty array.
     */
    public static byte[] unGZip(byte[] data) {
        if (data == null || data.length == 0) {
            return new byte[0];
        }
        GZIPInputStream in = null;
        try {
            in = new GZIPInputStream(new ByteArrayInputStream(data));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // read returns up to 1024 bytes per pass and -1 at the end; the output grows as
            // needed.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (Throwable e) {
            WKLog.w(e, "unGZip error");
            return new byte[0];
        } finally {
            if (in != null) {
                try {
                    // Closing the gzip stream also closes the wrapped ByteArrayInputStream, and
                    // errors on close are ignored.
                    in.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
