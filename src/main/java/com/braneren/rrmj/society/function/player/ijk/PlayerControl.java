/*
 * One call that switches the bound player between playing and paused.
 */
package com.braneren.rrmj.society.function.player.ijk;

/**
 * A controller that starts and pauses the player it is bound to.
 */
public interface PlayerControl {
    void togglePlayback();
}
