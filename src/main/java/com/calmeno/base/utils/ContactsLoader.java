package com.calmeno.base.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.calmeno.base.entity.SortBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone book: one SortBean per number, with the number also added to phoneNumbers.
 */
public class ContactsLoader {

    public static List<SortBean> getContacts(Context context, List<String> phoneNumbers) {
        List<SortBean> contacts = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null)) {
            if (cursor == null) {
                return contacts;
            }
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (number == null) {
                    continue;
                }
                number = number.replace(" ", "").replace("-", "");
                SortBean bean = new SortBean(name == null ? number : name);
                bean.setTelephone(number);
                contacts.add(bean);
                phoneNumbers.add(number);
            }
        }
        return contacts;
    }
}
