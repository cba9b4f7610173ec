/*
 * Reads every phone row from the contacts provider and returns names and numbers as two parallel
 * lists in one map. The query runs over phone rows, so a contact with several numbers appears once
 * per number.
 */
package com.mivatro.wordshow_app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取手机通讯录（需要READ_CONTACTS权限）
 */
public class Contacts_Utils {
    private Context context;

    public Contacts_Utils(Context context) {
        this.context = context;
    }

    //获取手机联系人：key 1 是姓名集合，key 2 是对应的电话号码集合
    public Map<Integer, List> getPhoneContacts() {
        List<String> names = new ArrayList<String>();
        List<String> numbers = new ArrayList<String>();
        ContentResolver resolver = context.getContentResolver();
        // Only two columns are projected, so index 0 is DISPLAY_NAME and index 1 is NUMBER. No
        // selection or sort order is given.
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor leaves both lists empty, but the map still holds keys 1 and 2.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Both lists grow together, so names.get(i) and numbers.get(i) always come from
                // the same row.
                names.add(cursor.getString(0));
                numbers.add(cursor.getString(1));
            }
            cursor.close();
        }
        Map<Integer, List> map = new HashMap<Integer, List>();
        map.put(1, names);
        map.put(2, numbers);
        return map;
    }
}
