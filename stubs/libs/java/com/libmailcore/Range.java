// Stand-in for com.libmailcore.Range (MailCore2 Java binding; native library, not served).
// A range covers location .. location + length, both ends included, as in MailCore2.
package com.libmailcore;

public class Range {
    /** Length meaning "up to the last index". */
    public static final long RangeMax = Long.MAX_VALUE;

    public long location;
    public long length;

    public Range() {
    }

    public Range(long location, long length) {
        this.location = location;
        this.length = length;
    }

    public long leftBound() {
        return location;
    }

    public long rightBound() {
        if (length == RangeMax || location + length < location) {
            return Long.MAX_VALUE;
        }
        return location + length;
    }

    @Override
    public String toString() {
        return location + "-" + rightBound();
    }
}
