/*
 * Sets the tapped contact's photo to the image bytes passed in the "imageBytes" extra, confirms
 * with a short toast and closes the contact chooser.
 */
package com.sollero.comicface.cartoon;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.Map;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final private ChooseContactActivity activity;

    ContactItemClickListener(ChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int position, long id) {
        Map map = (Map) activity.contacts.get(position);
        // contactId is held as a String and parsed to long, so a non-numeric value throws
        // NumberFormatException before the photo is set.
        String contactId = (String) map.get("contactId");
        ChooseContactActivity.setContactPhoto(activity.getContentResolver(),
          activity.getIntent().getByteArrayExtra("imageBytes"),
          Long.parseLong(contactId), true);
        Toast.makeText(activity, "设置完成", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
