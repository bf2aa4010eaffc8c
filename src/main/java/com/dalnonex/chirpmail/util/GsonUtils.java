/*
 * Lazily creates one GsonUtils and, on the first getGson call, one Gson, returning the cached
 * objects on later calls.
 */
package com.dalnonex.chirpmail.util;

import com.google.gson.Gson;

public class GsonUtils {

    private static GsonUtils gsonUtils;
    private Gson gson;

    private GsonUtils() {

    }

    public static GsonUtils newInstance() {
        if (gsonUtils == null) {
            gsonUtils = new GsonUtils();
        }
        return gsonUtils;
    }

    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
