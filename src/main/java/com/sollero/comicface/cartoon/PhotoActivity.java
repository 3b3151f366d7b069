/*
 * Full-screen photo viewer. It pages through the path list that PhotoAlbumActivity left in
 * AppState.pendingList, starting at the photoIndex intent extra, or 0 when the extra is absent.
 * One PhotoActionListener instance serves all five toolbar buttons, and PhotoPageChangeListener
 * follows page changes; both receive this activity.
 */
package com.sollero.comicface.cartoon;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.sollero.comicface.R;
import com.sollero.comicface.adapter.PhotoPagerAdapter;
import com.sollero.comicface.avatar.AppState;

import java.util.List;

public class PhotoActivity extends Activity {

    ViewPager photoPager;
    List<String> photos;
    private ImageView closeButton;
    private ImageView previousButton;
    private ImageView nextButton;
    private ImageView editButton;
    private ImageView deleteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.photo);

        photoPager = (ViewPager) findViewById(R.id.photoPager);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        editButton = (ImageView) findViewById(R.id.iv_edit);
        previousButton = (ImageView) findViewById(R.id.iv_pre);
        nextButton = (ImageView) findViewById(R.id.iv_next);
        deleteButton = (ImageView) findViewById(R.id.iv_delete);

        // The list is assigned by reference, so the adapter, this field and AppState.pendingList
        // all hold the same object.
        photos = AppState.pendingList;
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, photos);
        photoPager.setAdapter(adapter);
        int photoIndex = getIntent().getIntExtra("photoIndex", 0);
        // ViewPager clamps an out-of-range index to the last page, so a stale photoIndex does not
        // throw.
        photoPager.setCurrentItem(photoIndex);

        PhotoActionListener listener = new PhotoActionListener(this);
        // The same listener instance is attached to all five buttons.
        closeButton.setOnClickListener(listener);
        editButton.setOnClickListener(listener);
        previousButton.setOnClickListener(listener);
        nextButton.setOnClickListener(listener);
        deleteButton.setOnClickListener(listener);

        photoPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.f.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.f.b(this);
    }

}
