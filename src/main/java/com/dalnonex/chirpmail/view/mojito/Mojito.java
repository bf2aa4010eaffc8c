/*
 * Collects the viewer's pages and settings into a Config through a Builder, then opens
 * ImageMojitoActivity. An Intent carries no listeners, loaders or views, so start() stores the
 * Config in a static field that the activity reads through getCurrentConfig and clears with
 * clearCurrentConfig. Only one viewer's settings are held at a time, and opening a second viewer
 * replaces the first. Source views are turned into screen rectangles when views() is called, so
 * their positions are those of that moment.
 */
package com.dalnonex.chirpmail.view.mojito;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.view.mojito.interfaces.OnMojitoListener;
import com.dalnonex.chirpmail.view.mojito.loader.MultiContentLoader;
import com.dalnonex.chirpmail.view.mojito.ui.ImageMojitoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the full screen picture and video viewer (ImageMojitoActivity). The settings are built
 * here and held for the viewer, since listeners and views can't travel in an Intent.
 */
public final class Mojito {

    private Mojito() {
    }

    /** The settings of the viewer opened last; the viewer clears them when it closes. */
    private static Config currentConfig;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static Config getCurrentConfig() {
        return currentConfig;
    }

    public static void clearCurrentConfig() {
        currentConfig = null;
    }

    public static final class Config {
        /**
         * The page count comes from this list alone. The other lists may be shorter, and the
         * getters below return "" or null for positions they do not reach.
         */
        public final List<String> originUrls = new ArrayList<>();
        public final List<String> targetUrls = new ArrayList<>();
        public final List<MailAttachments> attachments = new ArrayList<>();
        /** Screen bounds of the small view each page opens from, by position; null entries have none. */
        public final List<Rect> sourceRects = new ArrayList<>();
        public int position;
        /**
         * Stored for the viewer; nothing in this class reads it.
         */
        public int headerSize;
        public boolean muteVideo;
        public MultiContentLoader multiContentLoader;
        public OnMojitoListener onMojitoListener;

        public int getCount() {
            return originUrls.size();
        }

        /**
         * With two origin urls, originUrl(3) returns "" rather than throwing.
         */
        public String originUrl(int position) {
            return position < originUrls.size() ? originUrls.get(position) : "";
        }

        public String targetUrl(int position) {
            return position < targetUrls.size() ? targetUrls.get(position) : "";
        }

        public MailAttachments attachment(int position) {
            return position < attachments.size() ? attachments.get(position) : null;
        }

        public Rect sourceRect(int position) {
            return position < sourceRects.size() ? sourceRects.get(position) : null;
        }
    }

    public static final class Builder {
        private final Context context;
        private final Config config = new Config();

        private Builder(Context context) {
            this.context = context;
        }

        /** originUrls are shown first (picture or video cover); targetUrls are the full items. */
        public Builder urls(List<String> originUrls, List<String> targetUrls) {
            // Each call replaces the earlier lists rather than adding to them.
            config.originUrls.clear();
            config.targetUrls.clear();
            if (originUrls != null) {
                config.originUrls.addAll(originUrls);
            }
            if (targetUrls != null) {
                config.targetUrls.addAll(targetUrls);
            }
            return this;
        }

        public Builder attachments(List<MailAttachments> attachments) {
            config.attachments.clear();
            if (attachments != null) {
                config.attachments.addAll(attachments);
            }
            return this;
        }

        public Builder setMuteVideo(boolean mute) {
            config.muteVideo = mute;
            return this;
        }

        /** The small views the pages open from, by position; null where there is none. */
        public Builder views(View[] views) {
            config.sourceRects.clear();
            if (views != null) {
                // One entry per view, nulls included, so entry i still belongs to page i.
                for (View view : views) {
                    config.sourceRects.add(screenRect(view));
                }
            }
            return this;
        }

        /** position: the page to open on; headerSize: rows above the items in the caller's list. */
        public Builder position(int position, int headerSize) {
            config.position = position;
            config.headerSize = headerSize;
            return this;
        }

        public Builder setMultiContentLoader(MultiContentLoader loader) {
            config.multiContentLoader = loader;
            return this;
        }

        public Builder setOnMojitoListener(OnMojitoListener listener) {
            config.onMojitoListener = listener;
            return this;
        }

        /** Opens the viewer; nothing opens when there are no pages. */
        public void start() {
            // The count is the size of originUrls, so urls with an empty origin list opens nothing
            // even when targets are given.
            if (config.getCount() == 0) {
                return;
            }
            // Clamps the start page: position 5 with 3 pages opens page 2, and a negative position
            // opens page 0.
            config.position = Math.max(0, Math.min(config.position, config.getCount() - 1));
            currentConfig = config;
            Intent intent = new Intent(context, ImageMojitoActivity.class);
            // Starting an activity from a context that is not an activity needs the new task flag,
            // or the platform throws.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // Turns off the window transition, so the page's own grow animation from the source
            // view is what the user sees.
            if (context instanceof android.app.Activity) {
                ((android.app.Activity) context).overridePendingTransition(0, 0);
            }
        }

        private static Rect screenRect(View view) {
            // A view not laid out yet (width 0) gives no rectangle, and its page then opens
            // without the grow animation.
            if (view == null || view.getWidth() == 0) {
                return null;
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Uses screen coordinates, matching the getLocationOnScreen offsets that MojitoView
            // subtracts. A 200 x 150 view at (40, 600) gives (40, 600, 240, 750).
            return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        }
    }

}
