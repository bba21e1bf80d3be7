/*
 * Static entry points init, flush and release with empty bodies; the private constructor prevents
 * instances.
 */
package com.braneren.rrmj.society.common.statistics;

public class StatsManager {

    private static final String logTag = StatsManager.class.getSimpleName();

    private StatsManager() {
    }

    public static void init() {
    }

    public static void flush() {
    }

    public static void release() {
    }
}
