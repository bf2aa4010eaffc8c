/*
 * Callback fed by the counting source in DownloadApi; it runs on the thread that reads the body,
 * which in DownloadApi.download is an io thread.
 */
package com.dalnonex.chirpmail.api.server.download;

/**
 * Told after every chunk read from a download; totalBytesCount is -1 when the server gave no length.
 */
public interface DownloadProgressListener {
    void update(long currentBytesCount, long totalBytesCount, boolean done);
}
