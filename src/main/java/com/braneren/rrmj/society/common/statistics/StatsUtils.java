/*
 * Non-instantiable holder of a static trackClick call that takes no arguments and has an empty
 * body.
 */
package com.braneren.rrmj.society.common.statistics;

/**
 * Click statistics of the user page. The call carries no event, so nothing is queued.
 */
public final class StatsUtils {

    private StatsUtils() {
    }

    public static void trackClick() {
    }
}
