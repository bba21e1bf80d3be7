/*
 * Gives a controller the video view's duration, height and play state, and lets it start and pause
 * the view.
 */
package com.braneren.rrmj.society.function.player.ijk;

/**
 * What a player controller asks of the video view it drives.
 */
public interface PlayerBridge {
    long getDuration();

    int getHeight();

    boolean isPlaying();

    void pause();

    void start();
}
