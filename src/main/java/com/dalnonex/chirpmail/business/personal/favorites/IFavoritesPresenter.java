/*
 * Defines the presenter side of the favorites screen: a refresh, paged loading from a last id, a
 * local-data read, and the adapter it exposes.
 */
package com.dalnonex.chirpmail.business.personal.favorites;

import com.dalnonex.chirpmail.application.ChirpSingleCallback;

import java.util.List;

public interface IFavoritesPresenter {
    void refresh(ChirpSingleCallback<List<FavoritesViewModule>> callback);

    void loadMore(long lastId, ChirpSingleCallback<List<FavoritesViewModule>> callback);

    void getLocalData(ChirpSingleCallback<List<FavoritesViewModule>> callback);

    FavoritesAdapter getInboxAdapter();
}
