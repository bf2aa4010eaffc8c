/*
 * Gives each video page its own new VideoPlayerLoadImpl, so a MultiContentLoader can return this
 * factory for the positions that hold a video.
 */
package com.dalnonex.chirpmail.view.mojito;

import com.dalnonex.chirpmail.view.mojito.interfaces.ImageViewLoadFactory;
import com.dalnonex.chirpmail.view.mojito.loader.ContentLoader;

/**
 * Viewer pages that play a video.
 */
public class VideoLoadFactory implements ImageViewLoadFactory {
    @Override
    public ContentLoader newContentLoader() {
        return new VideoPlayerLoadImpl();
    }
}
