// Stand-in for com.libmailcore.IMAPFolderFlags (MailCore2 Java binding; native library, not served).
package com.libmailcore;

public class IMAPFolderFlags {
    public static final int IMAPFolderFlagMarked = 1 << 0;
    public static final int IMAPFolderFlagUnmarked = 1 << 1;
    public static final int IMAPFolderFlagNoSelect = 1 << 2;
    public static final int IMAPFolderFlagNoInferiors = 1 << 3;
    public static final int IMAPFolderFlagInbox = 1 << 4;
    public static final int IMAPFolderFlagSentMail = 1 << 5;
    public static final int IMAPFolderFlagStarred = 1 << 6;
    public static final int IMAPFolderFlagAllMail = 1 << 7;
    public static final int IMAPFolderFlagTrash = 1 << 8;
    public static final int IMAPFolderFlagDrafts = 1 << 9;
    public static final int IMAPFolderFlagSpam = 1 << 10;
    public static final int IMAPFolderFlagImportant = 1 << 11;
    public static final int IMAPFolderFlagArchive = 1 << 12;

    /** Flags from LIST attributes (RFC 3501 and SPECIAL-USE, RFC 6154). */
    static int fromAttributes(String[] attributes) {
        int f = 0;
        if (attributes == null) return f;
        for (String a : attributes) {
            // Case is ignored, so \Sent and \SENT both give SentMail; \Flagged becomes Starred,
            // \Junk Spam and \All AllMail, and other attributes add nothing; the library has no
            // such helper.
            switch (a.toLowerCase()) {
                case "\\marked": f |= IMAPFolderFlagMarked; break;
                case "\\unmarked": f |= IMAPFolderFlagUnmarked; break;
                case "\\noselect": f |= IMAPFolderFlagNoSelect; break;
                case "\\noinferiors": f |= IMAPFolderFlagNoInferiors; break;
                case "\\inbox": f |= IMAPFolderFlagInbox; break;
                case "\\sent": f |= IMAPFolderFlagSentMail; break;
                case "\\flagged": f |= IMAPFolderFlagStarred; break;
                case "\\all": f |= IMAPFolderFlagAllMail; break;
                case "\\trash": f |= IMAPFolderFlagTrash; break;
                case "\\drafts": f |= IMAPFolderFlagDrafts; break;
                case "\\junk": f |= IMAPFolderFlagSpam; break;
                case "\\important": f |= IMAPFolderFlagImportant; break;
                case "\\archive": f |= IMAPFolderFlagArchive; break;
                default: break;
            }
        }
        return f;
    }
}
