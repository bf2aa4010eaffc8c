/*
 * Presenter contract: fill the media list, then hand out its grid adapter.
 */
package com.dalnonex.chirpmail.view.pictureView;

public interface ISelectPicturePresenter {

    void buildData();

    SelectPictureAdapter getAdapter();
}
