/*
 * JCameraView calls onClick when its left or right side button is tapped.
 */
package com.dalnonex.chirpmail.view.camaroView.listener;

/**
 * A tap on one of the camera screen's side buttons.
 */
public interface ClickListener {
    void onClick();
}
