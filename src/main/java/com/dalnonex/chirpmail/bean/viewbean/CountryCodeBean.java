/*
 * Plain entry of the country code list that can be sorted for display; every field is a string
 * except selected, which marks the picked row.
 */
package com.dalnonex.chirpmail.bean.viewbean;

import androidx.annotation.NonNull;

/**
 * One entry of the country code list (res/raw/country_code). name is the localized country name
 * looked up by key; length is the usual length of a local number in that country.
 */
public class CountryCodeBean implements Comparable<CountryCodeBean> {
    public String code;
    public String note;
    public String length;
    public String key;
    public String iso;
    public String name;
    public boolean selected;

    /**
     * Sorted by display name, ignoring case; equal names fall back to the code.
     */
    @Override
    public int compareTo(@NonNull CountryCodeBean o) {
        // A null name sorts as an empty string, so it comes before any named country.
        String a = name == null ? "" : name;
        String b = o.name == null ? "" : o.name;
        int result = a.compareToIgnoreCase(b);
        if (result != 0) {
            return result;
        }
        String c1 = code == null ? "" : code;
        String c2 = o.code == null ? "" : o.code;
        // Codes compare case-sensitively as strings, so "1" sorts before "44".
        return c1.compareTo(c2);
    }
}
