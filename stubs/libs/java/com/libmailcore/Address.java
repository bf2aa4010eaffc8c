// Stand-in for com.libmailcore.Address (MailCore2 Java binding; native library, not served).
package com.libmailcore;

import java.io.UnsupportedEncodingException;

import javax.mail.internet.InternetAddress;

public class Address {
    private String displayName;
    private String mailbox;

    public Address() {
    }

    public static Address addressWithDisplayName(String displayName, String mailbox) {
        Address a = new Address();
        a.setDisplayName(displayName);
        a.setMailbox(mailbox);
        return a;
    }

    public static Address addressWithMailbox(String mailbox) {
        return addressWithDisplayName(null, mailbox);
    }

    public String displayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String mailbox() {
        return mailbox;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    /**
     * Bridges to JavaMail, which the library lacks; a non-Internet address becomes its toString as
     * mailbox with no display name, and null gives null.
     */
    static Address fromJavaMail(javax.mail.Address address) {
        if (address instanceof InternetAddress) {
            InternetAddress ia = (InternetAddress) address;
            return addressWithDisplayName(ia.getPersonal(), ia.getAddress());
        }
        return address == null ? null : addressWithMailbox(address.toString());
    }

    InternetAddress toJavaMail() throws UnsupportedEncodingException {
        InternetAddress ia = new InternetAddress();
        ia.setAddress(mailbox);
        if (displayName != null && !displayName.isEmpty()) {
            ia.setPersonal(displayName, "UTF-8");
        }
        return ia;
    }

    @Override
    public String toString() {
        return (displayName == null || displayName.isEmpty()) ? String.valueOf(mailbox)
                : displayName + " <" + mailbox + ">";
    }
}
