/*
 * Gzip helpers over byte arrays and streams that copy data through a 1024-byte buffer. Compression
 * reports failures by throwing IOException. Decompression logs failures and returns null, so
 * callers of gzipDecompress must check for null.
 */
package com.elbebex.taichi.d;

import com.elbebex.taichi.log.TCLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    public static byte[] gzipCompress(byte[] toCompress) throws IOException {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(toCompress);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        gzipStream(inputStream, outputStream);
        byte[] result = outputStream.toByteArray();
        outputStream.close();
        inputStream.close();
        return result;
    }

    /**
     * Input that is empty or not in gzip format makes the stream constructor or a read throw,
     * which gives null rather than partial output.
     */
    public static byte[] gzipDecompress(byte[] toUncompress) {
        byte[] result = null;
        try {
            ByteArrayInputStream zipStream = new ByteArrayInputStream(toUncompress);
            GZIPInputStream gzipInputStream = new GZIPInputStream(zipStream);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int offset;
            while ((offset = gzipInputStream.read(buffer, 0, 1024)) != -1) {
                bos.write(buffer, 0, offset);
            }
            result = bos.toByteArray();
            bos.flush();
            bos.close();
            gzipInputStream.close();
            zipStream.close();
        } catch (Exception e) {
            TCLog.e(e);
        }
        return result;
    }

    /**
     * finish writes the gzip trailer, and close then also closes os, so the caller's stream cannot
     * be written afterwards; the input stream is left open.
     */
    public static void gzipStream(InputStream is, OutputStream os) throws IOException {
        GZIPOutputStream gos = new GZIPOutputStream(os);
        byte[] buffer = new byte[1024];
        int offset;
        while ((offset = is.read(buffer, 0, 1024)) != -1) {
            gos.write(buffer, 0, offset);
        }
        gos.finish();
        gos.close();
    }

}
