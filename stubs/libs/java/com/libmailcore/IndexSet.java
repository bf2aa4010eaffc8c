// Stand-in for com.libmailcore.IndexSet (MailCore2 Java binding; native library, not served).
// Keeps sorted, merged ranges of indexes (uids or message numbers).
package com.libmailcore;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike MailCore2's IndexSet, this stub offers no ways to remove, test or intersect indexes.
 */
public class IndexSet {
    private final List<Range> ranges = new ArrayList<>();

    public IndexSet() {
    }

    public synchronized void addIndex(long idx) {
        addRange(new Range(idx, 0));
    }

    public synchronized void addRange(Range range) {
        long left = range.leftBound();
        long right = range.rightBound();
        List<Range> merged = new ArrayList<>();
        boolean placed = false;
        for (Range r : ranges) {
            long rl = r.leftBound();
            long rr = r.rightBound();
            if (rr != Long.MAX_VALUE && rr + 1 < left) {
                merged.add(r);
            } else if (right != Long.MAX_VALUE && right + 1 < rl) {
                if (!placed) {
                    merged.add(makeRange(left, right));
                    placed = true;
                }
                merged.add(r);
            } else {
                left = Math.min(left, rl);
                right = Math.max(right, rr);
            }
        }
        if (!placed) {
            merged.add(makeRange(left, right));
        }
        ranges.clear();
        ranges.addAll(merged);
    }

    private static Range makeRange(long left, long right) {
        return new Range(left, right == Long.MAX_VALUE ? Range.RangeMax : right - left);
    }

    /** Number of indexes in the set. */
    public synchronized int count() {
        long total = 0;
        for (Range r : ranges) {
            if (r.rightBound() == Long.MAX_VALUE) {
                return Integer.MAX_VALUE;
            }
            total += r.length + 1;
        }
        return (int) Math.min(total, Integer.MAX_VALUE);
    }

    public synchronized int rangesCount() {
        return ranges.size();
    }

    public synchronized List<Range> allRanges() {
        List<Range> copy = new ArrayList<>();
        for (Range r : ranges) {
            copy.add(new Range(r.location, r.length));
        }
        return copy;
    }

    /** Every index of the set, with an open-ended range cut at {@code max}. */
    synchronized List<Long> indexes(long max) {
        List<Long> out = new ArrayList<>();
        for (Range r : ranges) {
            long right = Math.min(r.rightBound(), max);
            for (long i = r.leftBound(); i <= right; i++) {
                out.add(i);
            }
        }
        return out;
    }

    @Override
    public synchronized String toString() {
        StringBuilder sb = new StringBuilder();
        for (Range r : ranges) {
            if (sb.length() > 0) sb.append(',');
            sb.append(r.toString());
        }
        return sb.toString();
    }
}
