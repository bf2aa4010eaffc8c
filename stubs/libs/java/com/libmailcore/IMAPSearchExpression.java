// Stand-in for com.libmailcore.IMAPSearchExpression (MailCore2 Java binding; not served).
package com.libmailcore;

import javax.mail.Flags;
import javax.mail.search.AndTerm;
import javax.mail.search.FlagTerm;
import javax.mail.search.FromStringTerm;
import javax.mail.search.NotTerm;
import javax.mail.search.OrTerm;
import javax.mail.search.SearchTerm;
import javax.mail.search.SubjectTerm;

public class IMAPSearchExpression {
    final SearchTerm term;

    private IMAPSearchExpression(SearchTerm term) {
        this.term = term;
    }

    public static IMAPSearchExpression searchUnread() {
        return new IMAPSearchExpression(new FlagTerm(new Flags(Flags.Flag.SEEN), false));
    }

    public static IMAPSearchExpression searchRead() {
        return new IMAPSearchExpression(new FlagTerm(new Flags(Flags.Flag.SEEN), true));
    }

    public static IMAPSearchExpression searchFlagged() {
        return new IMAPSearchExpression(new FlagTerm(new Flags(Flags.Flag.FLAGGED), true));
    }

    public static IMAPSearchExpression searchFrom(String value) {
        return new IMAPSearchExpression(new FromStringTerm(value));
    }

    public static IMAPSearchExpression searchSubject(String value) {
        return new IMAPSearchExpression(new SubjectTerm(value));
    }

    public static IMAPSearchExpression searchAnd(IMAPSearchExpression left, IMAPSearchExpression right) {
        return new IMAPSearchExpression(new AndTerm(left.term, right.term));
    }

    public static IMAPSearchExpression searchOr(IMAPSearchExpression left, IMAPSearchExpression right) {
        return new IMAPSearchExpression(new OrTerm(left.term, right.term));
    }

    public static IMAPSearchExpression searchNot(IMAPSearchExpression expr) {
        return new IMAPSearchExpression(new NotTerm(expr.term));
    }
}
