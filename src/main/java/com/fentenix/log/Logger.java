package com.fentenix.log;

/**
 * @Description: 定义打印相关接口
 */
public interface Logger {
    /**
     * 详细打印对象obj
     */
    void verbose(Object msg);

    /**
     * 详细打印文本msg
     */
    void verbose(String msg);

    /**
     * 详细打印json格式
     */
    void json(String tag, String json);


    /**
     * 调试级别打印对象obj
     */
    void debug(Object msg);

    /**
     * 错误信息输出 msg
     */
    void error(String msg);

    /**
     * 调试级别打印文本msg
     */
    void debug(String msg);
}
