// Stand-in for com.libmailcore.IMAPSearchExpression (MailCore2 Java binding; not served).
package com.libmailcore;

import javax.mail.Flags;
import javax.mail.search.FlagTerm;
import javax.mail.search.SearchTerm;

/**
 * Unlike the library, which has many search builders, this stub offers only searchUnread.
 */
public class IMAPSearchExpression {
    final SearchTerm term;

    private IMAPSearchExpression(SearchTerm term) {
        this.term = term;
    }

    public static IMAPSearchExpression searchUnread() {
        return new IMAPSearchExpression(new FlagTerm(new Flags(Flags.Flag.SEEN), false));
    }
}
