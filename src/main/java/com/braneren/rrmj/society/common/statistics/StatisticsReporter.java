/*
 * Non-instantiable holder of a static report call that takes no arguments and has an empty body.
 */
package com.braneren.rrmj.society.common.statistics;

/**
 * Click statistics of the album list. The call carries no event, so nothing is queued.
 */
public final class StatisticsReporter {

    private StatisticsReporter() {
    }

    public static void report() {
    }
}
