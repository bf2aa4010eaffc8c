/*
 * Gives each picture page its own new SketchContentLoaderImpl; ImageMojitoActivity also falls back
 * to this factory whenever no other factory is chosen for a position.
 */
package com.dalnonex.chirpmail.view.mojito;

import com.dalnonex.chirpmail.view.mojito.interfaces.ImageViewLoadFactory;
import com.dalnonex.chirpmail.view.mojito.loader.ContentLoader;

/**
 * Viewer pages that show a picture.
 */
public class SketchImageLoadFactory implements ImageViewLoadFactory {
    @Override
    public ContentLoader newContentLoader() {
        return new SketchContentLoaderImpl();
    }
}
