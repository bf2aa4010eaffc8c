// Stand-in for com.libmailcore.Attachment (MailCore2 Java binding; native library, not served).
package com.libmailcore;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;

public class Attachment extends AbstractPart {
    private byte[] data;

    public Attachment() {
    }

    /** Reads the file; returns null when it cannot be read, like MailCore2. */
    public static Attachment attachmentWithContentsOfFile(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            Attachment a = new Attachment();
            a.setData(Files.readAllBytes(file.toPath()));
            a.setFilename(file.getName());
            String type = URLConnection.guessContentTypeFromName(file.getName());
            a.setMimeType(type == null ? "application/octet-stream" : type);
            a.setAttachment(true);
            return a;
        } catch (IOException e) {
            return null;
        }
    }

    public byte[] data() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
