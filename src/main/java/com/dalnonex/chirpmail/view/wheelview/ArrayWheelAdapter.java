/*
 * Holds a WheelView's rows as its own copy of a list and serves each row's item, and its
 * String.valueOf text, by position.
 */
package com.dalnonex.chirpmail.view.wheelview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a WheelView: one item each, shown by its toString().
 */
public class ArrayWheelAdapter<T> {
    protected final Context mContext;
    private final List<T> mList = new ArrayList<>();

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the rows with a copy; null leaves no rows, and later changes to the caller's list
     * are not seen.
     */
    public void setData(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
    }

    public int getCount() {
        return mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public String getItemText(int position) {
        return String.valueOf(mList.get(position));
    }
}
