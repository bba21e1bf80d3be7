/*
 * Empty marker type that addEvent and ActionStatsEntity accept as an event.
 */
package com.braneren.rrmj.society.common.statistics.bean;

public interface IActionEvent {
}
