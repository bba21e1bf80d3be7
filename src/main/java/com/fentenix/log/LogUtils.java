/*
 * Routes every log call to one shared FileLogger. An empty tag sends the call straight to that
 * printer. A non-empty tag goes through forTag, which may record the tag first and then returns
 * the same printer.
 */
package com.fentenix.log;

import android.text.TextUtils;

/*
 * Description: 定义log打印相关接口.
 */
public final class LogUtils
{
	private static FileLogger printer = new FileLogger();
	private static LogConfig config = LogConfig.getInstance();

	/**
	 * The tag is stored only when it is non-empty and the printer's config is enabled; otherwise
	 * tagHolder is left as it was.
	 */
	private static Logger forTag(String tag)
	{
		FileLogger fileLogger = printer;
		if (!TextUtils.isEmpty(tag)&&fileLogger.config.enabled){
			fileLogger.tagHolder.set(tag);
		}
		return fileLogger;
	}

	/**
	 * VERBOSE级别打印args
	 * @param args
	 */
	public static void verbose(String tag, Object... args)
	{
		if (TextUtils.isEmpty(tag))
            printer.logObject(2, args);
		else
            forTag(tag).verbose(args);

	}

	/**
	 * VERBOSE级别打印文本
	 */
	public static void verboseText(String tag, String msg) {
		if (TextUtils.isEmpty(tag))
			printer.verbose(msg);
		else
			forTag(tag).verbose(msg);
	}

	/**
	 * DEBUG级别打印args
	 *
	 * @param args
	 */
	public static void debug(String tag, Object... args)
	{
		if (TextUtils.isEmpty(tag))
            printer.logObject(3, args);
		else
            forTag(tag).debug(args);

	}

	/**
	 * DEBUG级别打印文本
	 */
	public static void debugText(String tag, String msg) {
		if (TextUtils.isEmpty(tag))
			printer.debug(msg);
		else
			forTag(tag).debug(msg);
	}

	/**
	 * @内部错误信息
	 */
	public static void errorText(String tag, String msg) {
		if (TextUtils.isEmpty(tag))
			printer.error(msg);
		else
			forTag(tag).error(msg);
	}


	/**
	 * @错误信息输出
	 *
	 * @param msg
	 */
	public static void error(String msg) {
        // Takes no tag, so it always logs through the printer without touching tagHolder.
        printer.error(msg);
	}



	/**
	 * 打印有格式字符串
	 * @param tag
	 * @param headString
	 * @param msg
     */
	public static void json(String tag, String headString, String msg) {
		if (TextUtils.isEmpty(tag))
            printer.json(headString, msg);
		else
            forTag(tag).json(headString, msg);
	}

	public static boolean isEnabled() {
		// Reports whether FileLogger's storage is available, not whether the config is enabled.
		return FileLogger.isStorageAvailable();
	}


}
