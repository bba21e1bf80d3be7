package com.braneren.rrmj.society.common.utils.old;

/**
 * Holder of a logcat capture for the application; the application only keeps a (null) reference.
 */
public class LogcatProcessor {
}
