// Stand-in for LitePal's DataSupport (org.litepal.crud): a small ORM over Android's SQLite. Each mapped
// class gets a table named after its simple class name, created on first use from its non-static,
// non-transient fields of simple types (int/long/boolean/float/double/String and boxed), with an
// auto-increment `id`. A field named `id` holds that row id. Values always go in as SQL parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataSupport {

    private static SQLiteOpenHelper sHelper;
    private static final Set<String> sCreatedTables = new HashSet<>();
    private static final Map<Class<?>, List<Field>> sColumns = new HashMap<>();

    long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts this object, or updates its row when it was saved or found before. */
    public synchronized boolean save() {
        try {
            saveThrows();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public synchronized void saveThrows() {
        SQLiteDatabase db = database(getClass());
        ContentValues values = toValues(this);
        if (baseObjId > 0) {
            db.update(table(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)});
        } else {
            long id = db.insertOrThrow(table(getClass()), null, values);
            setObjId(this, id);
        }
    }

    /** Deletes this object's row; returns the number of rows deleted. */
    public synchronized int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }

    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection.isEmpty()) {
            return;
        }
        SQLiteDatabase db = database(collection.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (T t : collection) {
                t.saveThrows();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static synchronized int update(Class<?> modelClass, ContentValues values, long id) {
        return database(modelClass).update(table(modelClass), values, "id = ?", new String[]{String.valueOf(id)});
    }

    /** conditions[0] is the where clause with ? placeholders, the rest are its arguments. */
    public static synchronized int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return database(modelClass).update(table(modelClass), values, clause(conditions), args(conditions));
    }

    public static synchronized int delete(Class<?> modelClass, long id) {
        return database(modelClass).delete(table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(table(modelClass), clause(conditions), args(conditions));
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, null);
    }

    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.mConditions = conditions;
        return query;
    }

    public static ClusterQuery order(String column) {
        ClusterQuery query = new ClusterQuery();
        query.mOrderBy = column;
        return query;
    }

    // ---- internals ----

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String selection, String[] args, String orderBy) {
        List<T> list = new ArrayList<>();
        Cursor cursor = database(modelClass).query(table(modelClass), null, selection, args, null, null, orderBy);
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T object = constructor.newInstance();
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(object, read(cursor, index, field.getType()));
                    }
                }
                setObjId((DataSupport) object, cursor.getLong(cursor.getColumnIndex("id")));
                list.add(object);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    static synchronized int count(Class<?> modelClass, String selection, String[] args) {
        Cursor cursor = database(modelClass).rawQuery("select count(1) from " + table(modelClass)
                + (selection == null ? "" : " where " + selection), args);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        return cursor.getString(index);
    }

    private static void setObjId(DataSupport object, long id) {
        object.baseObjId = id;
        for (Class<?> c = object.getClass(); c != DataSupport.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("id");
                field.setAccessible(true);
                if (field.getType() == long.class || field.getType() == Long.class) {
                    field.set(object, id);
                } else if (field.getType() == int.class || field.getType() == Integer.class) {
                    field.set(object, (int) id);
                }
                return;
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static ContentValues toValues(DataSupport object) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(object.getClass())) {
                Object value = field.get(object);
                // Quoted, as in the table's creation, so a field named like an SQL word (check) works.
                String name = "\"" + field.getName() + "\"";
                if (value == null) values.putNull(name);
                else if (value instanceof Boolean) values.put(name, (Boolean) value ? 1 : 0);
                else if (value instanceof Integer) values.put(name, (Integer) value);
                else if (value instanceof Long) values.put(name, (Long) value);
                else if (value instanceof Float) values.put(name, (Float) value);
                else if (value instanceof Double) values.put(name, (Double) value);
                else values.put(name, value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    /** The mapped fields of a class: non-static, non-transient fields of simple types, except `id`. */
    private static synchronized List<Field> columns(Class<?> modelClass) {
        List<Field> fields = sColumns.get(modelClass);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    // Only the simple types that sqlType knows become columns, so a field such as
                    // a Date is neither created nor saved here, whereas LitePal also maps Date and
                    // further types to columns.
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || sqlType(field.getType()) == null
                            || field.getName().equalsIgnoreCase("id")) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            sColumns.put(modelClass, fields);
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) return "integer";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "real";
        if (type == String.class) return "text";
        return null;
    }

    /** The database, with the class's table created if it is not there yet. */
    static synchronized SQLiteDatabase database(Class<?> modelClass) {
        if (sHelper == null) {
            Context context = LitePalApplication.getContext();
            // The version is always 1 and onUpgrade is empty. Tables come only from the "create
            // table if not exists" step in database(), so a field added to a class later gets no
            // column in an existing table. LitePal instead reads the version from litepal.xml and
            // alters its tables when that version rises.
            sHelper = new SQLiteOpenHelper(context, databaseName(context), null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = sHelper.getWritableDatabase();
        String table = table(modelClass);
        if (sCreatedTables.add(table)) {
            StringBuilder sql = new StringBuilder("create table if not exists ").append(table)
                    .append(" (id integer primary key autoincrement");
            Set<String> names = new HashSet<>();
            for (Field field : columns(modelClass)) {
                if (names.add(field.getName().toLowerCase())) {
                    sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
                }
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    /** The dbname of assets/litepal.xml, as LitePal reads it. */
    private static String databaseName(Context context) {
        // A missing or unreadable litepal.xml silently leaves the name litepal here, giving the
        // file litepal.db, whereas LitePal throws when it cannot find or parse that file.
        String name = "litepal";
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "dbname".equals(parser.getName())) {
                    name = parser.getAttributeValue(null, "value");
                }
            }
        } catch (Exception ignored) {
        }
        return name.endsWith(".db") ? name : name + ".db";
    }
}
