/*
 * Connects Glide to the image watcher's loader interface. It loads the task's url as a Drawable
 * and forwards Glide's start, success and failure callbacks one-to-one to the given LoadCallback.
 */
package com.dalnonex.chirpmail.view.imageWatcher;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideSimpleLoader implements ImageWatcher.Loader {
    @Override
    public void load(Context context, ImageWatcherInfo task, final ImageWatcher.LoadCallback callback) {
        // 返回资源
        Glide.with(context).load(task.url).into(new SimpleTarget<Drawable>() {
            // Passes the loaded drawable on; the transition argument is ignored.
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onResourceReady(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onLoadFailed(errorDrawable);
            }

            // Forwards the placeholder, which may be null, when the load begins.
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                callback.onLoadStarted(placeholder);
            }
        });
    }
}
