/*
 * What the presenter needs from its screen: the selection limit and a host for context.
 */
package com.dalnonex.chirpmail.view.pictureView;

import com.dalnonex.chirpmail.baselibrary.base.Host;

public interface ISelectPictureView {

    int getMaxSelectCount();

    Host host();
}
