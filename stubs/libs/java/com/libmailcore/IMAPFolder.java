// Stand-in for com.libmailcore.IMAPFolder (MailCore2 Java binding; native library, not served).
package com.libmailcore;

public class IMAPFolder {
    private String path;
    private char delimiter;
    private int flags;

    public String path() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public char delimiter() {
        return delimiter;
    }

    public void setDelimiter(char delimiter) {
        this.delimiter = delimiter;
    }

    public int flags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
