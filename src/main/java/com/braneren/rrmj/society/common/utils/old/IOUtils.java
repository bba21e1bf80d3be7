/*
 * Writes UTF-8 text to a file and removes files or whole folder trees. Failures never reach the
 * caller: write errors are only printed, and the results of the deletes are ignored.
 */
package com.braneren.rrmj.society.common.utils.old;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class IOUtils {

    /** Writes content to the file at path, after what it holds when append is true. */
    public static void appendMethodB(String path, String content, boolean append) {
        try (Writer w = new OutputStreamWriter(new FileOutputStream(path, append), "UTF-8")) {
            w.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void delete(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file, which ends the recursion. Children are deleted
        // first because a folder can only be deleted once it is empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File f : children) {
                delete(f);
            }
        }
        file.delete();
    }
}
