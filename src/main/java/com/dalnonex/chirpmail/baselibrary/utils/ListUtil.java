/*
 * Null-tolerant emptiness and size checks for collections, an even split of a list into a set
 * number of parts, and a deep copy made by serializing the list and reading it back.
 */
package com.dalnonex.chirpmail.baselibrary.utils;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe list helpers.
 */
public class ListUtil {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean listIsEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    /**
     * Size of the list, 0 for null.
     */
    public static int getSize(Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * Splits source into n lists of nearly equal size, in order. The first (size % n) lists get one
     * item more: 10 items into 3 give 4, 3, 3. With fewer items than n the last lists are empty.
     * n of 0 or less gives an empty result.
     */
    public static <T> List<List<T>> averageAssign(List<T> source, int n) {
        List<List<T>> result = new ArrayList<>();
        if (n <= 0) {
            return result;
        }
        int size = source == null ? 0 : source.size();
        // Example: size 10 and n 3 give number 3 and remainder 1, so the counts are 4, 3, 3 at
        // offsets 0, 4, 7.
        int remainder = size % n;
        int number = size / n;
        int offset = 0;
        for (int i = 0; i < n; i++) {
            int count = number + (i < remainder ? 1 : 0);
            // Each part is copied out of its subList view, so the parts stay valid if source
            // changes; a null source gives n empty parts.
            result.add(new ArrayList<>(source == null ? new ArrayList<T>() : source.subList(offset, offset + count)));
            // The counts add up to size exactly, so the last subList ends at source.size().
            offset += count;
        }
        return result;
    }

    /**
     * Copies the list and its items through Java serialization, so the items must be
     * Serializable. Returns an empty list when the copy fails.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopyList(List<T> src) {
        if (src == null) {
            return new ArrayList<>();
        }
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            // Wrapped in an ArrayList so the root object written is serializable whatever List
            // type src is.
            out.writeObject(new ArrayList<>(src));
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
            // readObject builds new instances of every item, so the copy shares no objects with
            // src.
            List<T> copy = (List<T>) in.readObject();
            in.close();
            return copy;
        } catch (Exception e) {
            LogUtil.logError("ListUtil", e);
            return new ArrayList<>();
        }
    }
}
