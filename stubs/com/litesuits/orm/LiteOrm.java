package com.litesuits.orm;

/*
 * Stand-in for LiteOrm (library not served here), written from this app's callers: objects are
 * stored in Android SQLite, in the table named by @Table (made on first use with one TEXT column per
 * non-static field), keyed by the @PrimaryKey field. Values go in as SQL parameters.
 */

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {

    private final SQLiteDatabase db;
    private final Set<String> tables = new HashSet<>();

    private LiteOrm(Context context, String dbName) {
        db = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /** Inserts the object, or replaces the row with the same primary key. Returns the row id. */
    public long save(Object entity) {
        Class<?> claxx = entity.getClass();
        String table = ensureTable(claxx);
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(claxx)) {
                Object v = f.get(entity);
                values.put(f.getName(), v == null ? null : String.valueOf(v));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Every stored row of the class, as new instances. */
    public <T> ArrayList<T> query(Class<T> claxx) {
        String table = ensureTable(claxx);
        ArrayList<T> list = new ArrayList<>();
        List<Field> fields = fields(claxx);
        try (Cursor c = db.query(table, null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                T t = claxx.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    int col = c.getColumnIndex(f.getName());
                    String s = col < 0 || c.isNull(col) ? null : c.getString(col);
                    Object v = fromText(f.getType(), s);
                    if (v != null || !f.getType().isPrimitive()) f.set(t, v);
                }
                list.add(t);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    /** Creates the class's table if this instance has not yet done so; returns its name. */
    private synchronized String ensureTable(Class<?> claxx) {
        String table = claxx.getAnnotation(Table.class).value();
        if (tables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table).append("\" (");
            List<Field> fields = fields(claxx);
            for (int i = 0; i < fields.size(); i++) {
                Field f = fields.get(i);
                sql.append(i > 0 ? ", \"" : "\"").append(f.getName()).append("\" TEXT");
                if (f.isAnnotationPresent(PrimaryKey.class)) sql.append(" PRIMARY KEY");
            }
            db.execSQL(sql.append(")").toString());
        }
        return table;
    }

    private static List<Field> fields(Class<?> claxx) {
        List<Field> list = new ArrayList<>();
        for (Field f : claxx.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    private static Object fromText(Class<?> type, String s) {
        if (s == null || type == String.class) return s;
        if (type == int.class || type == Integer.class) return Integer.valueOf(s);
        if (type == long.class || type == Long.class) return Long.valueOf(s);
        if (type == float.class || type == Float.class) return Float.valueOf(s);
        if (type == double.class || type == Double.class) return Double.valueOf(s);
        if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(s);
        return s;
    }
}
