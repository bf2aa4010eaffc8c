// Stand-in for com.libmailcore.IMAPIdentity (MailCore2 Java binding; native library, not served).
package com.libmailcore;

/**
 * Lacks the library's infoForKey store for other ID fields.
 */
public class IMAPIdentity {
    private String vendor;
    private String name;
    private String version;

    public String vendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String name() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String version() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
