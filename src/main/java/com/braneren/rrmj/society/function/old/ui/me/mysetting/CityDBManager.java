/*
 * Makes sure the city database bundled as a raw resource exists as a file in the app's data
 * directory, copying it there on first use, and holds an optional handle to it. The constructor
 * must run first: it sets the static databaseDirPath that openDatabase and other classes build the
 * file path from.
 */
package com.braneren.rrmj.society.function.old.ui.me.mysetting;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.braneren.rrmj.society.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CityDBManager {
    /**
     * Static and written by each constructor, so it is null until a CityDBManager has been built
     * and afterwards keeps the last value set.
     */
    public static String databaseDirPath;

    private final int bufferSize = 400000;

    private Context   context;
    private SQLiteDatabase database;
    private static String packageName;

    public CityDBManager(Context context) {
        this.context = context;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            packageName = packageInfo.packageName;
            // Built from the data directory path and the package name; if the package lookup
            // fails, the path keeps its previous value.
            databaseDirPath = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void openDatabase() {
        this.database = this.openDatabase(databaseDirPath + "/china_city_name.db");
    }

    /**
     * Copies only when the file is absent; an existing file is not checked or replaced, and in
     * that case the current database field is returned unchanged without opening the file.
     */
    private SQLiteDatabase openDatabase(String dbFile) {
        File file = new File(dbFile);

        if (!file.exists()) {
            InputStream is = this.context.getResources().openRawResource(R.raw.china_city_name);
            try {
                FileOutputStream fos = new FileOutputStream(dbFile);
                // The buffer size only sets the chunk size; the loop copies the whole stream
                // whatever its length.
                byte[] buffer = new byte[bufferSize];
                int count;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
                return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // A partly written copy would be taken for the database on every later start.
                file.delete();
            }

        }
        return database;
    }

    /**
     * Does nothing when no handle is held or it is already closed, so it can follow openDatabase
     * in either case.
     */
    public final void closeDatabase() {
        if (this.database != null && this.database.isOpen()) {
            this.database.close();
        }
    }

}
