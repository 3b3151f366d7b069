/*
 * Lists every phone number in the device contacts as its own row in a portrait-locked ListView,
 * and hands item clicks to ContactItemClickListener. The static setContactPhoto writes image bytes
 * as the photo data row of a raw contact, updating an existing row or inserting a new one.
 */
package com.sollero.comicface.cartoon;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.sollero.comicface.R;
import com.sollero.comicface.adapter.ContactAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseContactActivity extends Activity  {
    private ListView contactList;
    ArrayList contacts;
    ContactAdapter contactAdapter;
    /**
     * Stores picData in data15 with is_super_primary set to 1. The lookup takes the first matching
     * photo row: a found _id leads to an update, while idnum left at -1 leads to an insert. When
     * queryPrimary is false, the raw contact's dirty column is then set to 0.
     */
    static void setContactPhoto(ContentResolver contentResolver, byte[] picData, long contactsID, boolean queryPrimary) {
        ContentValues values=new ContentValues();
        Uri uri = Uri.parse("content://com.android.contacts/data");
        String whereClause="raw_contact_id = "+contactsID+" AND mimetype ='vnd.android.cursor.item/photo'";
        Cursor cursor=contentResolver.query(uri, null,whereClause,null, null);

        int idnum=-1;

        // The index is read before moveToFirst; getColumnIndexOrThrow throws if the result has no
        // _id column.
        int rcId = cursor.getColumnIndexOrThrow("_id");
        if (cursor.moveToFirst()) {
            idnum = cursor.getInt(rcId);
        }
        cursor.close();
        values.put("raw_contact_id", contactsID);
        values.put("is_super_primary", 1);
        values.put("data15", picData);
        values.put("mimetype", "vnd.android.cursor.item/photo");
        if(idnum>=0){
            contentResolver.update(uri, values, " _id= "+idnum, null);
        }    else contentResolver.insert(uri, values);

        if(!queryPrimary){
            uri = Uri.withAppendedPath(Uri.parse("content://com.android.contacts/raw_contacts"), String.valueOf(contactsID));
            values = new ContentValues();
            values.put("dirty", 0);
            contentResolver.update(uri, values, null, null);
        }

    }


    /**
     * Runs one phone query per contact, so a contact with two numbers gives two maps that share
     * contactId and name, and a contact with no number gives none. The adapter and click listener
     * are attached only after every cursor has been read.
     */
    private void loadContacts() {
        contacts = new ArrayList();
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

        while(cursor.moveToNext()) {
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);

            while(phones.moveToNext()) {
                String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                // Null numbers are skipped, so they never reach the map or the list.
                if(number == null) { continue; }

                HashMap<String, String> map = new HashMap();
                map.put("contactId", contactId);
                map.put("name", name);
                map.put("number", number);
                contacts.add(map);
            }

            if(phones != null) {
                phones.close();
            }
        }
        cursor.close();

        contactAdapter = new ContactAdapter(this, contacts);

        contactList.setAdapter(contactAdapter);
        contactList.setOnItemClickListener(new ContactItemClickListener(this));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        contactList = (ListView)findViewById(R.id.contactsLV);

        loadContacts();
    }
}
