/*
 * Carries the single string that a Loader receives for one watcher page.
 */
package com.dalnonex.chirpmail.view.imageWatcher;

/**
 * One picture of the watcher: the address or local path its loader loads.
 */
public class ImageWatcherInfo {
    public String url;

    public ImageWatcherInfo(String url) {
        this.url = url;
    }
}
