/*
 * Identifies a mail session by mailbox id, protocol type (IMAP, SMTP or Exchange) and a ONE or TWO
 * tag. Static factories build each type and tag pair. duplicateFor copies the id and type with a
 * new tag. toString joins the three parts into a single string key.
 */
package com.dalnonex.chirpmail.manager;

public class SessionKey {
    public enum SessionKeyTag {ONE, TWO;

        @Override
        public String toString() {
            String name = "";
            switch (this) {
                case ONE: name = "ONE"; break;
                case TWO: name = "TWO"; break;
            }
            return name;
        }
    }
    public enum SessionKeyType {IMAP, SMTP, EXCHANGE;
        @Override
        public String toString() {
            String name = "";
            switch (this) {
                case IMAP: name = "IMAP"; break;
                case SMTP: name = "SMTP"; break;
                case EXCHANGE: name = "EXCHANGE"; break;
            }
            return name;
        }
    }
    /**
     * Public but final, so callers can read the id, but no key changes after it is built.
     */
    public final Long mailbox_id;
    private final SessionKeyType type;
    private final SessionKeyTag tag;

    public SessionKey(Long mailboxId, SessionKeyType type, SessionKeyTag tag) {
        this.mailbox_id = mailboxId;
        this.type = type;
        this.tag = tag;
    }

    public static SessionKey getExchangeSessionKeyOne(Long mailboxID) {
        return new SessionKey(mailboxID, SessionKeyType.EXCHANGE, SessionKeyTag.ONE);
    }

    public static SessionKey getExchangeSessionKeyTwo(Long mailboxID) {
        return new SessionKey(mailboxID, SessionKeyType.EXCHANGE, SessionKeyTag.TWO);
    }

    public static SessionKey getIMAPSessionKeyOne(Long mailboxID) {
        return new SessionKey(mailboxID, SessionKeyType.IMAP, SessionKeyTag.ONE);
    }

    public static SessionKey getIMAPSessionKeyTwo(Long mailboxID) {
        return new SessionKey(mailboxID, SessionKeyType.IMAP, SessionKeyTag.TWO);
    }

    public static SessionKey getSMTPSessionKeyOne(Long mailboxID) {
        return new SessionKey(mailboxID, SessionKeyType.SMTP, SessionKeyTag.ONE);
    }

    public static SessionKey getSMTPSessionKeyTwo(Long mailboxID) {
        return new SessionKey(mailboxID, SessionKeyType.SMTP, SessionKeyTag.TWO);
    }

    /**
     * Keeps the mailbox id and type and swaps only the tag. For example, the IMAP ONE key for
     * mailbox 5 yields the IMAP TWO key for mailbox 5, and the original key stays as it was.
     */
    public SessionKey duplicateFor(SessionKeyTag tag) {
        return new SessionKey(this.mailbox_id, this.type, tag);
    }

    public SessionKey duplicateForOne() {
        return this.duplicateFor(SessionKeyTag.ONE);
    }

    public SessionKey duplicateForTwo() {
        return this.duplicateFor(SessionKeyTag.TWO);
    }


    public Boolean isOne() {
        return this.tag == SessionKeyTag.ONE;
    }

    public Boolean isTwo() {
        return this.tag == SessionKeyTag.TWO;
    }

    /**
     * Accepts zero and any positive id. A null id, or a negative one such as -1, is invalid.
     */
    public Boolean isValid() {
        return this.mailbox_id != null && this.mailbox_id >= 0;
    }

    @Override
    public String toString() {
        // Builds keys like "5||IMAP||ONE" for mailbox 5, type IMAP and tag ONE. A null mailbox id
        // prints as "null", while a null type or tag throws NullPointerException.
        return "" + this.mailbox_id + "||" + this.type.toString() + "||" + this.tag.toString();
    }
}
