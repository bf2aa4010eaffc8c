/*
 * Immutable pair of a reply code and its data; ConfigRequester treats any code but 0 as failure
 * and otherwise hands data to its callback.
 */
package com.elbebex.taichi.network;

/**
 * A decoded server reply: code 0 with the data of the last entry, or a negative code (see
 * ResponseCodec.decodeResponse).
 */
public class NetworkResponse {
    public final int code;
    public final byte[] data;

    public NetworkResponse(int code, byte[] data) {
        this.code = code;
        this.data = data;
    }
}
