/*
 * Opens the xUtils DbUtils database "WORLDSHOW_DB" at version 1 in the constructor and saves
 * entity objects into it. CreateDb only writes a log line; a failed save is logged and printed,
 * never thrown to the caller.
 */
package com.mivatro.wordshow_app.utils;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

public class Db_Utils {
    private DbUtils dbUtils;// 创建DbUtils对象
    private Context context;// 上下文
    private String DB_NAME = "WORLDSHOW_DB";// 数据库名字
    private int DB_VERSION = 1;// 数据库版本
    public Db_Utils(Context context) {
        this.context = context;
        DbUtils.DaoConfig config = new DbUtils.DaoConfig(context);// 创建数据库的配置信息
        config.setDbName(DB_NAME);// 配置数据库名字
        config.setDbVersion(DB_VERSION);// 配置数据库版本
        dbUtils = DbUtils.create(config);// 创建DbUtils对象
    }

    public void CreateDb(){
        LogUtils.e("数据库表创建成功");
    }
    /**
     * 将这条数据存到数据库中，并且创建数据库表
     *
     * @param obj：数据
     */
    public <T> void CreateTableOrSaveInfo(T obj) {
        try {
            // The target table comes from obj's class.
            dbUtils.save(obj);// 保存
            LogUtils.e("记录保存成功");
        } catch (DbException e) {
            e.printStackTrace();
            LogUtils.e("the dbutil's log is"+e);
        }
    }
}
