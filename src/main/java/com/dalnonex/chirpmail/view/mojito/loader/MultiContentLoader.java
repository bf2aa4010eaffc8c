/*
 * Consulted by createPage for every page; with no MultiContentLoader, every page gets target
 * loading on and a picture loader.
 */
package com.dalnonex.chirpmail.view.mojito.loader;

import com.dalnonex.chirpmail.view.mojito.interfaces.ImageViewLoadFactory;

/**
 * Chooses, per position, how the viewer page is loaded.
 */
public interface MultiContentLoader {
    /** Whether the page loads its full (target) item after the first one. */
    boolean providerEnableTargetLoad(int position);

    /**
     * Returning null also falls back to SketchImageLoadFactory.
     */
    ImageViewLoadFactory providerLoader(int position);
}
