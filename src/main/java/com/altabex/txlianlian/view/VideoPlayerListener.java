package com.altabex.txlianlian.view;

/**
 * What VideoPlayer reports to its screen. Recording, capture and talk events are optional.
 */
public interface VideoPlayerListener {

    void onPlayFailed();

    /** isEncrypt 1: the stream is encrypted and needs the device's code. */
    void onVideoError(int isEncrypt);

    void onStreamReady();

    void onStreamStopped();

    void onVideoLevelChanged(int level);

    void onSpeedChanged(String speed);

    void onRecordSuccess();

    /** recording started */
    void updateRecordIconActive();

    /** recording stopped */
    void updateRecordIcon();

    /** talking started */
    void updateIntercomIconActive();

    /** talking stopped */
    void updateIntercomIcon();

    default void onCapturePicture() {
    }
}
