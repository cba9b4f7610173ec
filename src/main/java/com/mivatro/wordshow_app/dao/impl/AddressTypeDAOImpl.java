/*
 * Answers region lookups from the address_type table. selectName turns the parent name into its
 * code through queryCodeByName, or uses "0" when no parent is given, then lists every AT_NAME row
 * with that level and code. Each call opens and closes its own readable database.
 */
package com.mivatro.wordshow_app.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivatro.wordshow_app.dao.AddressTypeDAOIf;
import com.mivatro.wordshow_app.utils.DBOpenHelper;

import java.util.ArrayList;

public class AddressTypeDAOImpl implements AddressTypeDAOIf {
    private Context context;
    private DBOpenHelper helper;

    public AddressTypeDAOImpl(Context context) {
        this.context = context;
        helper = new DBOpenHelper(context);
    }

    @Override
    public ArrayList<String> selectName(int at_lv, String at_name) {
        String at_lastcaode = null;
        // A null parent selects the rows matched against AT_LASTCODE "0".
        if (at_name == null) {
            at_lastcaode = "0";
        } else {
            at_lastcaode = queryCodeByName(at_name);
            // An unknown parent name gives an empty list, and no child query runs.
            if (at_lastcaode == null) {
                return new ArrayList<String>();
            }
        }
        SQLiteDatabase conn = helper.getReadableDatabase();
        ArrayList<String> list = new ArrayList<String>();
        Cursor cursor = null;
        try {
            conn.beginTransaction();
            // Selection args are strings, so the int level is converted by string concatenation:
            // level 2 becomes "2".
            cursor = conn.query("address_type",
                    new String[]{"AT_NAME"},
                    "AT_LV = ? and AT_LASTCODE = ?",
                    new String[]{at_lv + "", at_lastcaode}, null, null, null);
            conn.endTransaction();
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(cursor.getColumnIndex("AT_NAME")));
                }
            }
        } finally {
            // cursor is still null if query throws, so it is checked before closing.
            if (cursor != null) {
                cursor.close();
            }
            conn.close();
        }
        return list;
    }

    @Override
    public String queryCodeByName(String at_name) {
        String res = null;
        SQLiteDatabase conn = helper.getReadableDatabase();
        conn.beginTransaction();
        Cursor cursor = conn.query("address_type",
                new String[]{"AT_CODE"},
                "AT_NAME = ?",
                new String[]{at_name},
                null, null, null);
        conn.endTransaction();
        // When several rows share the name, only the first row's code is returned; no matching row
        // gives null.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            res = cursor.getString(0);
        }
        cursor.close();
        conn.close();
        return res;
    }
}
