/*
 * Defines what the favorites view provides to its presenter, such as screen-on control, the list
 * RecyclerView, the item popup and the image and video preview.
 */
package com.dalnonex.chirpmail.business.personal.favorites;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface IFavoritesView {
    void keepScreenOn(boolean on);
    RecyclerView getRv();

    void showPopupWindow(View view, FavoritesViewModule viewModule,String fromEmail);

    void previewImageAndVideo(String emailId, List<FavoriteDataModule.Meta> localMetaList, FavoriteDataModule.Meta localFileModel, View view);
}
