package com.android.homework.help.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.example.lemonlibrary.db.annotion.DbField;
import com.example.lemonlibrary.db.annotion.DbPrimaryField;
import com.example.lemonlibrary.db.annotion.DbTable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 注解实现的数据库操作：表名取自 {@link DbTable}，列取自 {@link DbField} / {@link DbPrimaryField}
 * 标注的字段（String、Integer、Long、Double）。查询、删除、更新以 where 实体中不为 null 的字段作为条件。
 */
public class BaseDao<T> implements IBaseDao<T> {

    private SQLiteDatabase sqLiteDatabase;
    private String tableName;
    private Class<T> entityClass;
    // 列名 -> 字段
    private Map<String, Field> cacheMap;

    /**
     * 由 BaseDaoFactory 反射创建后调用，表不存在时按注解建表
     */
    public void init(SQLiteDatabase sqLiteDatabase, Class<T> entityClass) {
        this.sqLiteDatabase = sqLiteDatabase;
        this.entityClass = entityClass;
        DbTable dbTable = entityClass.getAnnotation(DbTable.class);
        tableName = dbTable != null ? dbTable.value() : entityClass.getSimpleName();

        cacheMap = new LinkedHashMap<>();
        StringBuilder sql = new StringBuilder("create table if not exists " + tableName + "(");
        for (Field field : entityClass.getDeclaredFields()) {
            String column;
            String primary = "";
            if (field.getAnnotation(DbPrimaryField.class) != null) {
                column = field.getAnnotation(DbPrimaryField.class).value();
                primary = " primary key";
            } else if (field.getAnnotation(DbField.class) != null) {
                column = field.getAnnotation(DbField.class).value();
            } else {
                continue;
            }
            field.setAccessible(true);
            if (!cacheMap.isEmpty()) {
                sql.append(",");
            }
            cacheMap.put(column, field);
            sql.append(column).append(" ").append(getColumnType(field.getType())).append(primary);
        }
        sql.append(")");
        sqLiteDatabase.execSQL(sql.toString());
    }

    private String getColumnType(Class<?> type) {
        if (type == Integer.class || type == Long.class) {
            return "INTEGER";
        } else if (type == Double.class) {
            return "REAL";
        }
        return "TEXT";
    }

    @Override
    public long insert(T entry) {
        return sqLiteDatabase.insert(tableName, null, getContentValues(entry));
    }

    @Override
    public long update(T oldEntity, T newEntity) {
        Condition condition = new Condition(oldEntity);
        return sqLiteDatabase.update(tableName, getContentValues(newEntity),
                condition.whereClause, condition.whereArgs);
    }

    @Override
    public long delete(T where) {
        Condition condition = new Condition(where);
        return sqLiteDatabase.delete(tableName, condition.whereClause, condition.whereArgs);
    }

    @Override
    public List<T> queryAll(T where) {
        Cursor cursor = sqLiteDatabase.query(tableName, null, null, null, null, null, null);
        return getResult(cursor);
    }

    @Override
    public List<T> query(T where) {
        return query(where, null, null, null);
    }

    @Override
    public List<T> query(T where, String orderBy, Integer startIndex, Integer limit) {
        String limitString = null;
        if (startIndex != null && limit != null) {
            limitString = startIndex + " , " + limit;
        } else if (limit != null) {
            limitString = String.valueOf(limit);
        }
        Condition condition = new Condition(where);
        Cursor cursor = sqLiteDatabase.query(tableName, null, condition.whereClause,
                condition.whereArgs, null, null, orderBy, limitString);
        return getResult(cursor);
    }

    // 实体中不为 null 的字段 -> 列值
    private Map<String, Object> getValues(T entity) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Field> entry : cacheMap.entrySet()) {
            try {
                Object value = entry.getValue().get(entity);
                if (value != null) {
                    map.put(entry.getKey(), value);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    private ContentValues getContentValues(T entity) {
        ContentValues contentValues = new ContentValues();
        for (Map.Entry<String, Object> entry : getValues(entity).entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer) {
                contentValues.put(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                contentValues.put(entry.getKey(), (Long) value);
            } else if (value instanceof Double) {
                contentValues.put(entry.getKey(), (Double) value);
            } else {
                contentValues.put(entry.getKey(), value.toString());
            }
        }
        return contentValues;
    }

    private List<T> getResult(Cursor cursor) {
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T item = entityClass.newInstance();
                for (Map.Entry<String, Field> entry : cacheMap.entrySet()) {
                    int index = cursor.getColumnIndex(entry.getKey());
                    if (index == -1 || cursor.isNull(index)) {
                        continue;
                    }
                    Field field = entry.getValue();
                    Class<?> type = field.getType();
                    if (type == Integer.class) {
                        field.set(item, cursor.getInt(index));
                    } else if (type == Long.class) {
                        field.set(item, cursor.getLong(index));
                    } else if (type == Double.class) {
                        field.set(item, cursor.getDouble(index));
                    } else {
                        field.set(item, cursor.getString(index));
                    }
                }
                list.add(item);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * where 条件：每个不为 null 的字段一个 "列 = ?"，值作为参数
     */
    private class Condition {
        private String whereClause;
        private String[] whereArgs;

        Condition(T where) {
            Map<String, Object> values = getValues(where);
            List<String> clauses = new ArrayList<>();
            List<String> args = new ArrayList<>();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                clauses.add(entry.getKey() + " = ?");
                args.add(entry.getValue().toString());
            }
            if (!clauses.isEmpty()) {
                whereClause = TextUtils.join(" and ", clauses);
                whereArgs = args.toArray(new String[0]);
            }
        }
    }
}
