// Part of the API server stand-in: reads one field of a multipart/form-data upload.
package com.dalnonex.chirpmail.stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class StandInMultipart {

    static final class Part {
        String fileName;
        byte[] bytes;
    }

    private StandInMultipart() {
    }

    /** The part named field, or null when the body is not multipart or has no such part. */
    static Part find(String contentType, byte[] body, String field) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) {
            return null;
        }
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int headerStart = pos + delimiter.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (headerEnd < 0) {
                return null;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headerEnd + 4);
            if (next < 0) {
                return null;
            }
            if (headers.contains("name=\"" + field + "\"")) {
                Part part = new Part();
                int f = headers.indexOf("filename=\"");
                if (f >= 0) {
                    part.fileName = headers.substring(f + 10, headers.indexOf('"', f + 10));
                }
                part.bytes = Arrays.copyOfRange(body, headerEnd + 4, next);
                return part;
            }
            pos = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
