/*
 * Creates the local SQLite database named "worldshow" at version 1 and, the first time it is
 * opened, fills it by running the assets script schema/address_type.sql one statement at a time.
 */
package com.mivatro.wordshow_app.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DBOpenHelper extends SQLiteOpenHelper {

    private Context context;

    public DBOpenHelper(Context context) {
        super(context, "worldshow", null, 1);
        this.context = context;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        excuteSQL(db, "address_type.sql");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * 逐条执行assets/schema下SQL脚本中以分号结尾的语句
     */
    private void excuteSQL(SQLiteDatabase db, String node_name) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(context
                    .getAssets().open("schema/" + node_name)));
            String line;
            String buffer = "";
            // Lines are joined with no separator until one ends in ';' after trimming, and every
            // ';' in the gathered text is removed before execSQL; text after the last ';' is never
            // run.
            while ((line = in.readLine()) != null) {
                buffer += line;
                if (line.trim().endsWith(";")) {
                    db.execSQL(buffer.replace(";", ""));
                    buffer = "";
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
