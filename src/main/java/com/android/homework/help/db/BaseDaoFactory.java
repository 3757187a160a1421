/*
 * Opens one SQLite database file, work.db, when the class loads and hands out DAO objects bound to
 * it. The eagerly built singleton runs the constructor once. The constructor asks
 * createSDCardOrOpenDir for a path, preferring a dbImage folder on mounted external storage over
 * the app's database directory, and then opens or creates the file. Both getBaseDao overloads
 * build a DAO by reflection and pass it the shared database plus an entity class, so every DAO
 * from this factory shares one connection.
 */
package com.android.homework.help.db;

import android.database.sqlite.SQLiteDatabase;

import com.garvarel.library.AppUtils;

import java.io.File;

public class BaseDaoFactory {

    /**
     * Built during class initialization, so the database is opened the first time this class is
     * touched.
     */
    private static final BaseDaoFactory ourInstance = new BaseDaoFactory();

    public static BaseDaoFactory getOurInstance() {
        return ourInstance;
    }

    //数据库的名字
    private String name = "work.db";
    private SQLiteDatabase sqLiteDatabase;

    private BaseDaoFactory() {
        String sqliteDatabasePath = createSDCardOrOpenDir();
        if (sqliteDatabasePath == null)
            return;
        //初始化数据库
        sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(sqliteDatabasePath, null);

    }

    //创建数据库所在目录并返回数据库路径
    public String createSDCardOrOpenDir() {
        //1.如果有SD卡，那么就放在SD卡里面   sdcard/dbImage/work.db
        //2.否则放在应用的数据库目录里面
        // 判断SD卡是否存在
        boolean sdExist = android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
        if (sdExist) {
            String sdCardPath = android.os.Environment.getExternalStorageDirectory().getPath() + "/dbImage";
            File fileDir = new File(sdCardPath);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            return sdCardPath + "/" + name;
        }
        //如果没有SD卡，就放在手机内存里面
        return AppUtils.getContext().getDatabasePath(name).getPath();
    }

    /**
     * 使用 BaseDao 本身作为 dao，初始化到 clazz 对应的表
     *
     * @param clazz 表对应的JavaBean
     */
    public <T> BaseDao<T> getBaseDao(Class<T> clazz) {
        BaseDao baseDao = null;
        try {
            // Needs an accessible no-argument constructor; if reflection fails, the stack trace is
            // printed and null is returned.
            baseDao = BaseDao.class.newInstance();
            baseDao.init(sqLiteDatabase, clazz);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return baseDao;
    }

    /**
     *  @param daoClass   dao的class对象
     *  @param entityClass 插入的表对应的JavaBean
     */
    public <T extends BaseDao<M>, M> T getBaseDao(Class<T> daoClass, Class<M> entityClass) {
        BaseDao baseDao = null;
        try {
            baseDao = daoClass.newInstance();
            baseDao.init(sqLiteDatabase, entityClass);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return (T) baseDao;
    }
}
