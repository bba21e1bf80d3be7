/*
 * Ranks log severities from verbose (1) to error (5); getValue exposes the rank for comparison.
 */
package com.dranero.sspsdk.log;

public enum LogLevel {
    LOG_LEVEL_V(1),
    LOG_LEVEL_D(2),
    LOG_LEVEL_I(3),
    LOG_LEVEL_W(4),
    LOG_LEVEL_E(5);

    private int value;

    LogLevel(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
