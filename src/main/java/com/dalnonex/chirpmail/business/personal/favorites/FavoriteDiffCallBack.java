/*
 * Tells the quick-adapter diff how to compare favorites list rows. Rows count as the same item
 * when favoriteId matches, and as unchanged only when createAt matches as well, so an entry saved
 * again with a new time is redrawn.
 */
package com.dalnonex.chirpmail.business.personal.favorites;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;

import java.util.List;

public class FavoriteDiffCallBack extends BaseQuickDiffCallback<FavoritesViewModule> {


    public FavoriteDiffCallBack(@Nullable List<FavoritesViewModule> mNewList) {
        super(mNewList);
    }

    @Override
    protected boolean areItemsTheSame(@NonNull FavoritesViewModule favoritesViewModule, @NonNull FavoritesViewModule t1) {
        return favoritesViewModule.favoriteId.equals(t1.favoriteId);
    }

    @Override
    protected boolean areContentsTheSame(@NonNull FavoritesViewModule oldItem, @NonNull FavoritesViewModule newItem) {
        if(!oldItem.favoriteId.equals(newItem.favoriteId)) {
            return false;
        }
        return oldItem.createAt == newItem.createAt;
    }
}
