/*
 * Called by createPage each time a page is built; the loader then gets that page's config and
 * callbacks, so one loader serves one page.
 */
package com.dalnonex.chirpmail.view.mojito.interfaces;

import com.dalnonex.chirpmail.view.mojito.loader.ContentLoader;

/**
 * Makes the content loader of one viewer page.
 */
public interface ImageViewLoadFactory {
    ContentLoader newContentLoader();
}
