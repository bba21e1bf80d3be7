/*
 * Single entry point through which a request task builds and queues its request.
 */
package com.braneren.rrmj.society.common.net.old.task.base;

public interface IVolleyTask {

    void exceute();
}
