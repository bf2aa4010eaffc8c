// Stand-in for com.libmailcore.MessageFlag (MailCore2 Java binding; native library, not served).
package com.libmailcore;

import javax.mail.Flags;

public class MessageFlag {
    public static final int MessageFlagSeen = 1 << 0;
    public static final int MessageFlagAnswered = 1 << 1;
    public static final int MessageFlagFlagged = 1 << 2;
    public static final int MessageFlagDeleted = 1 << 3;
    public static final int MessageFlagDraft = 1 << 4;
    public static final int MessageFlagMDNSent = 1 << 5;
    public static final int MessageFlagForwarded = 1 << 6;
    public static final int MessageFlagSubmitPending = 1 << 7;
    public static final int MessageFlagSubmitted = 1 << 8;

    static int fromJavaMail(Flags flags) {
        int f = 0;
        if (flags == null) return f;
        if (flags.contains(Flags.Flag.SEEN)) f |= MessageFlagSeen;
        if (flags.contains(Flags.Flag.ANSWERED)) f |= MessageFlagAnswered;
        if (flags.contains(Flags.Flag.FLAGGED)) f |= MessageFlagFlagged;
        if (flags.contains(Flags.Flag.DELETED)) f |= MessageFlagDeleted;
        if (flags.contains(Flags.Flag.DRAFT)) f |= MessageFlagDraft;
        if (flags.contains("$MDNSent")) f |= MessageFlagMDNSent;
        if (flags.contains("$Forwarded")) f |= MessageFlagForwarded;
        if (flags.contains("$SubmitPending")) f |= MessageFlagSubmitPending;
        if (flags.contains("$Submitted")) f |= MessageFlagSubmitted;
        return f;
    }

    static Flags toJavaMail(int f) {
        Flags flags = new Flags();
        if ((f & MessageFlagSeen) != 0) flags.add(Flags.Flag.SEEN);
        if ((f & MessageFlagAnswered) != 0) flags.add(Flags.Flag.ANSWERED);
        if ((f & MessageFlagFlagged) != 0) flags.add(Flags.Flag.FLAGGED);
        if ((f & MessageFlagDeleted) != 0) flags.add(Flags.Flag.DELETED);
        if ((f & MessageFlagDraft) != 0) flags.add(Flags.Flag.DRAFT);
        if ((f & MessageFlagMDNSent) != 0) flags.add("$MDNSent");
        if ((f & MessageFlagForwarded) != 0) flags.add("$Forwarded");
        if ((f & MessageFlagSubmitPending) != 0) flags.add("$SubmitPending");
        if ((f & MessageFlagSubmitted) != 0) flags.add("$Submitted");
        return flags;
    }
}
