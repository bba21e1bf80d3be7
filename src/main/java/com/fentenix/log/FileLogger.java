/*
 * Appends each message as a timestamped, tagged line to a log file in the external storage
 * .fentenix folder, then runs the same text through console formatting. The level methods go
 * through logWithTag, which picks the tag, and then writeLog. writeLog filters by the shared
 * LogConfig, writes the file and splits long text into chunks that re-enter it. Objects are dumped
 * to text and JSON is pretty-printed first. The caller location is found in the current stack
 * trace.
 */
package com.fentenix.log;

import android.os.Environment;
import android.text.TextUtils;

import com.fentenix.log.dump.DumpUtils;
import com.fentenix.dump.ObjectDumper;
import com.fentenix.log.stack.StackTraceFormatter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingFormatArgumentException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FileLogger
        implements Logger {
    /**
     * Per-thread one-shot tag: logWithTag reads it and then removes it, so a stored tag applies
     * only to the next call on that thread.
     */
    final ThreadLocal tagHolder = new ThreadLocal();
    LogConfig config;

    /**
     * Synchronized on this logger, so concurrent calls append to the file one at a time. Tag
     * choice: the thread's tag if it is non-empty, else config.tag, else "LogUtils".
     */
    private synchronized void logWithTag(int level, String msg, Object... args) {
        String tag = (String) tagHolder.get();
        if (!TextUtils.isEmpty(tag))
            tagHolder.remove();
        else if (TextUtils.isEmpty(config.tag))
            tag = "LogUtils";
        else
            tag = config.tag;
        writeLog(level, tag, msg, false, args);
    }


    private void writeLog(int level, String tag, String msg, boolean isChunk, Object... args) {
        // Messages below minLevel are dropped; with the default minLevel of 1, verbose (2), debug
        // (3) and error (5) all pass.
        if (!config.enabled || level < config.minLevel)
            return;

        // With storage mounted, isStorageAvailable is false while .fentenix/outdebug is missing,
        // so the file is only written once that folder exists.
        if (FileLogger.isStorageAvailable() && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            // Every failure in this block, from creating the folder to the write, is swallowed and
            // logging moves on to the console step.
            try {
                File sdDir = Environment.getExternalStorageDirectory();// 获取目录
                File fenteNixDir = new File(sdDir.getAbsolutePath() + File.separator + ".fentenix");
                File logInfo = new File(sdDir.getAbsolutePath() + File.separator + ".fentenix"
                        + File.separator + "outdebuginfo.log");

                if (!fenteNixDir.exists()) {
                    fenteNixDir.mkdir();
                    logInfo.createNewFile();
                } else if (!logInfo.exists()) {
                    logInfo.createNewFile();
                }

				/* 格式化当前时间, 用于日志内容 */
                String str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
                String content;
                // Example: tag "App" and msg "hi" give "<time>    App------hi" plus CRLF; an empty
                // or null msg gets "---" with nothing after it.
                if (TextUtils.isEmpty(msg)) {
                    content = str + "    " + tag + "---\r\n";
                } else {
                    content = str + "    " + tag + "------" + msg + "\r\n";
                }

				/* 创建 OutputStreamWriter 对象，用来追加写入字符流 */
                OutputStreamWriter outStreamWriter = new OutputStreamWriter(
                        new FileOutputStream(logInfo, true));
                BufferedWriter writer = new BufferedWriter(outStreamWriter);
				/* 写入到缓冲区 */
                writer.write(content);
				/* 关闭 writer，输出流也会被关闭 */
                writer.close();
            } catch (Exception ignore) {
            }
        }

        // The file step has already run with the raw msg, before the format arguments below are
        // applied.
        if (msg == null)
            msg = "";
        // Text over 3072 characters is split by DumpUtils.splitMessage. Each chunk re-enters
        // writeLog with isChunk true and the same args, so it passes the level check and the file
        // step again.
        if (msg.length() > 3072) {
            if (config.consoleEnabled) {
                (new StringBuilder()).append(DumpUtils.decoration(4)).append(callerLocation()).append(DumpUtils.decoration(5));
            }
            List chunks = DumpUtils.splitMessage(msg);
            String chunk;
            for (Iterator iterator = chunks.iterator(); iterator.hasNext(); writeLog(level, tag, chunk, true, args))
                chunk = (String) iterator.next();

        } else {
            if (args.length > 0)
                try {
                    // Only a missing-argument error is caught, and the message then stays
                    // unformatted. Example: "%d items" with args {3} becomes "3 items".
                    msg = String.format(msg, args);
                } catch (MissingFormatArgumentException missingformatargumentexception) {
                }
            if (config.consoleEnabled) {
                // Chunks skip the caller-location header, which was built once for the whole
                // message before it was split.
                if (isChunk) {
                    String lines[] = msg.split(LogConstants.LINE_SEPARATOR);
                    int count = lines.length;
                    for (int j = 0; j < count; j++) {
                        String line = lines[j];
                        (new StringBuilder()).append(DumpUtils.decoration(3)).append(line);
                    }

                } else {
                    (new StringBuilder()).append(DumpUtils.decoration(4)).append(callerLocation()).append(DumpUtils.decoration(5));
                    String lines[] = msg.split(LogConstants.LINE_SEPARATOR);
                    int count = lines.length;
                    for (int j = 0; j < count; j++) {
                        String line = lines[j];
                        (new StringBuilder()).append(DumpUtils.decoration(3)).append(line);
                    }

                }
            }
        }
    }

    final void logObject(int level, Object obj) {
        logWithTag(level, ObjectDumper.dump(obj, 0), new Object[0]);
    }

    /**
     * Uses the stackFormat pattern when one is set. Otherwise, or when the pattern gives null, it
     * builds simple class name, method and source position: com.a.Foo.bar(Foo.java:12) becomes
     * Foo.bar(Foo.java:12).
     */
    private String callerLocation() {
        LogConfig logConfig = config;
        StackTraceElement element = FileLogger.findCaller();
        String location;
        if (TextUtils.isEmpty(logConfig.stackFormat)) {
            location = null;
        } else {
            location = StackTraceFormatter.forPattern(logConfig.stackFormat).format(element);
        }
        if (location == null) {
            StackTraceElement caller = FileLogger.findCaller();
            String text = caller.toString();
            String position = text.substring(text.lastIndexOf('('), text.length());
            String className = caller.getClassName();
            location = String.format("%s.%s%s", className.substring(className.lastIndexOf(".") + 1), caller.getMethodName(), position);
        }

        return location;
    }

    protected FileLogger() {
        super();
        // Each FileLogger that is built adds another full set of PRINTERS to the shared config
        // list.
        config = LogConfig.getInstance();
        config.addPrinters(LogConstants.PRINTERS);
    }

    /**
     * Scans from index 5 upward for a targetClass frame and returns the index just after it, or
     * -1. For FileLogger, a frame directly followed by another FileLogger frame is skipped, so the
     * result follows the last frame of such a run.
     */
    private static int findCallerIndex(StackTraceElement elements[], Class targetClass) {
        for (int i = 5; i < elements.length; i++) {
            String className = elements[i].getClassName();
            if (!targetClass.equals(FileLogger.class) || i >= elements.length - 1 || !elements[i + 1].getClassName().equals(FileLogger.class.getName()))
                if (className.equals(targetClass.getName()))
                    return i + 1;
        }
        return -1;
    }

    /**
     * Returns false on an exception or when .fentenix is missing, which it creates. It also
     * returns false when outdebug is missing, deleting any outdebuginfo.log. In every other case
     * it returns true, including unmounted storage.
     */
    public static boolean isStorageAvailable() {
        boolean flag = false;
        if (Environment.getExternalStorageState().equals("mounted")) {
            try {
                File outFile = Environment.getExternalStorageDirectory();
                File fentenixFile = new File((new StringBuilder()).append(outFile.getAbsolutePath()).append(File.separator).append(".fentenix").toString());
                File fentenixInDebug = new File((new StringBuilder()).append(outFile.getAbsolutePath()).append(File.separator).append(".fentenix").append(File.separator).append("outdebug").toString());
                File genDebugFile = new File((new StringBuilder()).append(outFile.getAbsolutePath()).append(File.separator).append(".fentenix").append(File.separator).append("outdebuginfo.log")
                        .toString());
                if (!fentenixFile.exists()) {
                    fentenixFile.mkdir();
                    return flag;
                }
                if (!fentenixInDebug.exists()) {
                    if (genDebugFile.exists())
                        genDebugFile.delete();
                    return flag;
                }
            } catch (Exception e) {
                return flag;
            }
        }
        return true;
    }

    /**
     * Prefers the frame after LogUtils and falls back to the frame after FileLogger; returns null
     * when neither class is on the stack.
     */
    private static StackTraceElement findCaller() {
        int i = -1;
        StackTraceElement elements[] = Thread.currentThread().getStackTrace();
        if ((i = FileLogger.findCallerIndex(elements, LogUtils.class)) == -1)
            if ((i = FileLogger.findCallerIndex(elements, FileLogger.class)) == -1)
                return null;
        return elements[i];
    }

    @Override
    public final void verbose(Object msg) {
        logObject(2, msg);
    }

    @Override
    public final void verbose(String msg) {
        logWithTag(2, msg, new Object[0]);
    }

    @Override
    public final void json(String tag, String json) {

        if (TextUtils.isEmpty(json)) {
            if (TextUtils.isEmpty(tag)) {
                verbose("JSON{json is empty}");
            } else {
                verbose(tag + ":JSON{json is empty}");
            }
            return;
        }
        try {
            // The first character picks the parser. Objects and arrays are re-serialized with
            // four-space indentation, and any other text is logged as it is.
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                String message = jsonObject.toString(4);
                message = TextUtils.isEmpty(tag) ? message : tag + ":\n" + message;
                verbose(message);
            } else if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                String message = jsonArray.toString(4);
                message = TextUtils.isEmpty(tag) ? message : tag + ":\n" + message;
                verbose(message);
            } else {
                String message = TextUtils.isEmpty(tag) ? json : tag + ":\n" + json;
                verbose(message);
            }
        } catch (JSONException e) {
            // A parse failure is logged at error level with the exception text and the original
            // json.
            error(e.toString() + "\n\njson = " + json);
        }
    }

    @Override
    public final void debug(Object obj) {
        logObject(3, obj);
    }

    @Override
    public final void debug(String msg) {
        logWithTag(3, msg, new Object[0]);
    }

    @Override
    public final void error(String msg) {
        logWithTag(5, msg, new Object[0]);
    }

}
