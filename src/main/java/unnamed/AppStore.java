/*
 * Maps annotated classes onto SQLite tables in one database through reflection. columns picks the
 * persisted fields, and table builds a CREATE TABLE from them the first time this instance uses a
 * class. values turns an object into ContentValues for put, update and delete, and getAll rebuilds
 * objects from a full table query. Every public data method is synchronized on the instance, so
 * its reads and writes run one at a time.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Small SQLite store for classes marked with {@link Table}: each field marked with {@link Column}
 * (and not {@link NotPersisted}) of type long, int, boolean or String is a column; column "id" is the key.
 */
public class AppStore extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "app_store.db";
    private static final String KEY = "id";
    /**
     * A process-wide instance, which getInstance replaces when it is passed a different
     * application context.
     */
    private static AppStore instance;
    private final Set<String> createdTables = new HashSet<>();
    private final Context context;

    private AppStore(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    public static synchronized AppStore getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Comparing application contexts keeps one instance per application; for example, two
        // activities of the same app get the same store.
        if (instance == null || instance.context != appContext) {
            instance = new AppStore(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // tables are created on first use, from the classes' annotations
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized <T> ArrayList<T> getAll(Class<T> type) {
        ArrayList<T> result = new ArrayList<>();
        SQLiteDatabase db = table(type);
        List<Field> fields = columns(type);
        try (Cursor cursor = db.query(tableName(type), null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // Each stored class needs a no-argument constructor; a failure to create or fill
                // an object surfaces as IllegalStateException.
                T item = type.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(columnName(field));
                    // A column that is absent from the table or holds NULL leaves the field at
                    // whatever the constructor set.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> fieldType = field.getType();
                    if (fieldType == long.class) {
                        field.setLong(item, cursor.getLong(index));
                    } else if (fieldType == int.class) {
                        field.setInt(item, cursor.getInt(index));
                    } else if (fieldType == boolean.class) {
                        // Booleans are stored as integers, and any nonzero value reads as true.
                        field.setBoolean(item, cursor.getInt(index) != 0);
                    } else {
                        // Only String fields reach this branch, since columns admits no other
                        // types besides long, int and boolean.
                        field.set(item, cursor.getString(index));
                    }
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    public synchronized void put(Object item, ConflictPolicy policy) {
        table(item.getClass()).insertWithOnConflict(tableName(item.getClass()), null, values(item),
                policy.sqliteAlgorithm);
    }

    public synchronized void update(Object item) {
        ContentValues values = values(item);
        // Rows are matched on the id column's value as text; for example, id 42 gives the argument
        // "42".
        table(item.getClass()).update(tableName(item.getClass()), values, KEY + " = ?",
                new String[]{String.valueOf(values.get(KEY))});
    }

    public synchronized void delete(Object item) {
        ContentValues values = values(item);
        table(item.getClass()).delete(tableName(item.getClass()), KEY + " = ?",
                new String[]{String.valueOf(values.get(KEY))});
    }

    private SQLiteDatabase table(Class<?> type) {
        SQLiteDatabase db = getWritableDatabase();
        String name = tableName(type);
        // add returns true only the first time this instance sees a name, so each table's
        // statement runs once per instance. With IF NOT EXISTS, an existing table is kept with the
        // columns it was created with.
        if (createdTables.add(name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            boolean first = true;
            for (Field field : columns(type)) {
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                String column = columnName(field);
                Class<?> fieldType = field.getType();
                // Strings become TEXT, and long, int and boolean fields become INTEGER. For
                // example, fields id (long) and name (String) give "(id INTEGER PRIMARY KEY, name
                // TEXT)".
                sql.append(column).append(fieldType == String.class ? " TEXT" : " INTEGER");
                if (KEY.equals(column)) {
                    sql.append(" PRIMARY KEY");
                }
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static ContentValues values(Object item) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(item.getClass())) {
                Object value = field.get(item);
                String column = columnName(field);
                // null becomes SQL NULL, booleans become 1 or 0, and int and long values go in as
                // long.
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static String tableName(Class<?> type) {
        // For a class without Table, getAnnotation returns null and this throws
        // NullPointerException.
        return type.getAnnotation(Table.class).value();
    }

    private static String columnName(Field field) {
        return field.getAnnotation(Column.class).value();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            Class<?> fieldType = field.getType();
            // Skips static fields, fields without Column, fields marked NotPersisted, and fields
            // of any type other than long, int, boolean or String.
            if (Modifier.isStatic(field.getModifiers()) || field.getAnnotation(Column.class) == null
                    || field.getAnnotation(NotPersisted.class) != null
                    || !(fieldType == long.class || fieldType == int.class || fieldType == boolean.class
                    || fieldType == String.class)) {
                continue;
            }
            // Needed so private fields can be read and written by reflection.
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }
}
