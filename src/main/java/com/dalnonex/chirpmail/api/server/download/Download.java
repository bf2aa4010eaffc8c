/*
 * Plain holder for one download's progress values; it does no arithmetic itself, so whoever fills
 * it keeps progress consistent with the two byte counts.
 */
package com.dalnonex.chirpmail.api.server.download;

/**
 * Progress of one download: bytes so far, total bytes and the whole percent.
 */
public class Download {
    /**
     * The setter stores any int as given; nothing here limits it to 0..100.
     */
    private int progress;
    private long currentFileSize;
    private long totalFileSize;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(long currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }
}
