/*
 * Maps an address to one of eight avatar background colour resources by hashing its trimmed,
 * lower-cased form.
 */
package com.dalnonex.chirpmail.util;

import android.text.TextUtils;

import com.dalnonex.chirpmail.R;

import java.util.Locale;

/**
 * Background colour of a letter avatar. Each address always gets the same colour of the palette,
 * whatever its letter case.
 */
public class AvatarBgUtil {
    private static final int[] COLORS = {
            R.color.avatar_bg_1, R.color.avatar_bg_2, R.color.avatar_bg_3, R.color.avatar_bg_4,
            R.color.avatar_bg_5, R.color.avatar_bg_6, R.color.avatar_bg_7, R.color.avatar_bg_8
    };

    /**
     * Colour resource id for the address; the first colour for an empty one.
     */
    public static int getAvatarBg(String address) {
        if (TextUtils.isEmpty(address)) {
            return COLORS[0];
        }
        // Trimming and lower-casing with Locale.US give " A@x " and "a@x" the same hash whatever
        // the device's locale.
        int hash = address.trim().toLowerCase(Locale.US).hashCode();
        // floorMod keeps the index in 0..7 even for a negative hash; for example, a hash of -3
        // gives index 5, where % would give -3 and fail.
        return COLORS[Math.floorMod(hash, COLORS.length)];
    }
}
