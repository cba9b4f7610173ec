// Replacement for xUtils 2 DbUtils (not served by any registry), written from the app's callers:
// opens the configured SQLite database; save(entity) creates the entity's table if missing (one column per
// field) and inserts the entity's field values as parameters.
package com.lidroid.xutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {
    private final SQLiteDatabase db;

    private DbUtils(DaoConfig config) {
        db = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
        if (db.getVersion() != config.dbVersion) db.setVersion(config.dbVersion);
    }

    /**
     * Each call opens a new database handle, while xUtils 2 reuses one instance per database name.
     */
    public static DbUtils create(DaoConfig config) {
        return new DbUtils(config);
    }

    public void save(Object entity) throws DbException {
        List<String> columns = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        try {
            for (Class<?> c = entity.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) continue;
                    field.setAccessible(true);
                    columns.add("\"" + field.getName() + "\"");
                    Object value = field.get(entity);
                    values.add(value == null || value instanceof Number || value instanceof byte[] ? value : value.toString());
                }
            }
            String table = "\"" + entity.getClass().getName().replace('.', '_') + "\"";
            String cols = String.join(",", columns);
            // Columns here get no type and the table no primary key, while xUtils 2 types each
            // column and keys the table on the entity's id field.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + cols + ")");
            db.execSQL("INSERT INTO " + table + " (" + cols + ") VALUES (" + "?,".repeat(columns.size() - 1) + "?)", values.toArray());
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }
    }
}
