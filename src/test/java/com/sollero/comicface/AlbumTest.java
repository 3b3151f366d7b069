package com.sollero.comicface;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollero.comicface.avatar.AppState;
import com.sollero.comicface.avatar.AvatarConfig;
import com.sollero.comicface.cartoon.CartoonActivity;
import com.sollero.comicface.cartoon.ChooseContactActivity;
import com.sollero.comicface.cartoon.GroupPhotoActivity;
import com.sollero.comicface.cartoon.PhotoActivity;
import com.sollero.comicface.cartoon.PhotoAlbumActivity;
import com.sollero.comicface.util.UiUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.sollero.comicface.EditorTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16, 17 and 25: the album, the viewer and its edit button, and the contact photo. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /**
     * The album's folder in external storage, set before each test.
     */
    File folder;

    @Before
    public void savedPictures() throws Exception {
        // The album is opened through its home button and finished; the folder is checked to exist
        // after that first start.
        PhotoAlbumActivity first = start(PhotoAlbumActivity.class, R.id.btnPhotoAlbum).get();
        folder = new File(Environment.getExternalStorageDirectory(), "Comicface");
        assertTrue(folder.isDirectory());
        first.finish();
        // The file name decides the editor: the "group" picture reopens the group editor, and
        // Comicface3 gets no saved state.
        png("Comicface1.png");
        png("Comicface2group.png");
        png("Comicface3.png");
        // A non-picture file and a subfolder; the count of 4 in the album test shows both are left
        // out of the list.
        new File(folder, "notes.txt").createNewFile();
        new File(folder, "Cache").mkdirs();
        // Saved states are stored under the picture's name with .out; the edit test expects these
        // exact JSON objects back.
        UiUtil.saveJson(new JSONObject("{\"sex\":\"female\",\"hair\":{\"id\":10003}}"), "Comicface1.out");
        UiUtil.saveJson(new JSONObject("{\"sex\":\"male\",\"hair\":{\"id\":4}}"), "Comicface2group.out");
    }

    /**
     * An 8x8 blank bitmap saved as a PNG; its content does not matter, only that it decodes.
     */
    void png(String name) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * A full setup, which fills AppState.pendingList.
     */
    PhotoAlbumActivity album(Intent intent) {
        return Robolectric.buildActivity(PhotoAlbumActivity.class, intent).setup().get();
    }

    /**
     * Entry 0 is compared whole, being the template's resource id as text; the others are compared
     * by file name only, since their paths start with the storage folder.
     */
    String entry(int index) {
        String path = AppState.pendingList.get(index);
        return index == 0 ? path : new File(path).getName();
    }

    @Test
    public void albumListsTheTemplateAndEverySavedPicture() throws Exception {
        PhotoAlbumActivity album = album(new Intent());
        GridView grid = album.findViewById(R.id.photoAlbumGV);
        // Four entries: the template plus the three PNGs.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(String.valueOf(R.drawable.model), entry(0));
        ImageView template = (ImageView) grid.getAdapter().getView(0, null, grid);
        // The shadow records the resource the drawable was created from.
        assertEquals(R.drawable.model, shadowOf(template.getDrawable()).getCreatedFromResId());
        assertNotNull(((ImageView) grid.getAdapter().getView(1, null, grid)).getDrawable());

        // Clicking position 2 opens the viewer with photoIndex 2 and sets AppState.counter to 2.
        grid.performItemClick(null, 2, 2);
        Intent viewer = next(album);
        assertEquals(PhotoActivity.class.getName(), shown(viewer));
        assertEquals(2, viewer.getIntExtra("photoIndex", 0));
        assertEquals(2, AppState.counter);

        album.findViewById(R.id.btnBack).performClick();
        assertTrue(album.isFinishing());
        // Back finishes the album and plays the back sound.
        assertTrue(HomeTest.sounds(album).wasResourcePlayed(R.raw.back));
    }

    @Test
    public void pickerModeReturnsTheChosenPath() {
        // The "activity" extra turns the album into a picker: clicking entry 1 returns result code
        // 2 with that entry's path under "path".
        PhotoAlbumActivity album = album(new Intent().putExtra("activity", "BallStarActivity"));
        ((GridView) album.findViewById(R.id.photoAlbumGV)).performItemClick(null, 1, 1);
        assertEquals(2, shadowOf(album).getResultCode());
        assertEquals(AppState.pendingList.get(1), shadowOf(album).getResultIntent().getStringExtra("path"));
        assertTrue(album.isFinishing());
    }

    /** The viewer opened on the album's entry index, or on the picture named name when index is -1. */
    PhotoActivity viewer(int index, String name) {
        album(new Intent());
        if (index < 0) {
            // With index -1, the full path of the named file is looked up in the album's list.
            index = AppState.pendingList.indexOf(new File(folder, name).getPath());
        }
        // The counter is set to match the index, as a click in the album would.
        AppState.counter = index;
        return Robolectric.buildActivity(PhotoActivity.class,
                new Intent().putExtra("photoIndex", index)).setup().get();
    }

    void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // The click is followed by EditorTest's idle before any state is checked.
        idle();
    }

    @Test
    public void viewerPagesThroughThePhotosAndCloses() {
        PhotoActivity viewer = viewer(1, null);
        ViewPager pager = viewer.findViewById(R.id.photoPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // From page 1, next goes to 2, then 3; the third press stays on 3, the last of four pages.
        click(viewer, R.id.iv_next);
        click(viewer, R.id.iv_next);
        click(viewer, R.id.iv_next);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(3, AppState.counter);
        click(viewer, R.id.iv_pre);
        assertEquals(2, pager.getCurrentItem());
        // Setting the page directly also updates the counter, so the viewer follows page
        // selection, not only its buttons.
        pager.setCurrentItem(0);
        assertEquals(0, AppState.counter);
        click(viewer, R.id.iv_close);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void deleteRemovesTheShownPicture() {
        PhotoActivity viewer = viewer(1, null);
        // The file behind entry 1, which delete must remove from disk before the viewer finishes.
        File shown = new File(AppState.pendingList.get(1));
        click(viewer, R.id.iv_delete);
        assertFalse(shown.exists());
        assertTrue(viewer.isFinishing());
    }

    /** Edit on the named picture opens the editor its .out belongs to, which starts from the saved state. */
    Intent edit(String name) {
        // The viewer opened on the named picture; next(viewer) is the intent that edit started, or
        // null if none was started.
        PhotoActivity viewer = viewer(-1, name);
        click(viewer, R.id.iv_edit);
        return next(viewer);
    }

    @Test
    public void editReopensTheRightEditorWithTheSavedState() throws Exception {
        Intent intent = edit("Comicface1.png");
        assertEquals(CartoonActivity.class.getName(), shown(intent));
        assertEquals("female", intent.getStringExtra("sex"));
        CartoonActivity editor = ready(Robolectric.buildActivity(CartoonActivity.class, intent)
                .create().start().postCreate(null).resume());
        // The editor loads a javascript call with the saved JSON, and AvatarConfig.savedState is
        // empty afterwards.
        assertEquals("javascript:initHeadEdit({\"sex\":\"female\",\"hair\":{\"id\":10003}})", lastUrl(editor));
        assertNull(AvatarConfig.savedState);

        intent = edit("Comicface2group.png");
        assertEquals(GroupPhotoActivity.class.getName(), shown(intent));
        GroupPhotoActivity group = ready(Robolectric.buildActivity(GroupPhotoActivity.class, intent)
                .create().start().postCreate(null).resume());
        // The group editor's first avatar carries hair id 4 from Comicface2group.out.
        assertEquals(4, GroupPhotoTest.initialAvatar(group).getJSONObject("hair").getInt("id"));

        // With no .out file, no editor is started and this toast text is shown.
        assertNull(edit("Comicface3.png"));
        assertEquals("找有找到相应配置文件,无法编辑", ShadowToast.getTextOfLatestToast());
    }

    /** The phone's contacts: Li Lei with a number, Han Meimei without; keeps the photo row written. */
    public static class Contacts extends ContentProvider {
        /**
         * Static so the test can read the last row the chooser inserted.
         */
        static ContentValues photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The contacts path returns two contacts, ids 7 and 8; every other path gets rows only
            // in the case below.
            if (uri.getPath().equals("/contacts")) {
                MatrixCursor contacts = new MatrixCursor(new String[] {"_id", "display_name"});
                contacts.addRow(new Object[] {"7", "Li Lei"});
                contacts.addRow(new Object[] {"8", "Han Meimei"});
                return contacts;
            }
            MatrixCursor rows = new MatrixCursor(new String[] {"_id", "data1"});
            // Only the phones query whose selection ends with "= 7" gets a number, so contact 8
            // has none.
            if (uri.getPath().equals("/data/phones") && selection.endsWith("= 7")) {
                rows.addRow(new Object[] {"21", "13800000000"});
            }
            return rows;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            photo = values;
            return uri;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void contactsListsNumbersAndStoresThePictureAsTheChosenContactsPhoto() {
        // Registered under the contacts authority so the chooser's queries and insert reach this
        // provider.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        byte[] picture = {1, 2, 3};
        Activity chooser = Robolectric.buildActivity(ChooseContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseContactActivity.class)
                        .putExtra("imageBytes", picture)).setup().get();
        ListView list = chooser.findViewById(R.id.contactsLV);
        // One row: the contact without a number is left out.
        assertEquals(1, list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        // Each row shows the name, a newline, then the number.
        assertEquals("Li Lei\n13800000000", row.getText().toString());
        list.performItemClick(row, 0, 0);
        // The insert carries raw_contact_id 7 and, in data15, the bytes passed as imageBytes.
        assertEquals(7L, (long) Contacts.photo.getAsLong("raw_contact_id"));
        assertArrayEquals(picture, Contacts.photo.getAsByteArray("data15"));
        // After storing the photo, the chooser shows this toast and finishes.
        assertEquals("设置完成", ShadowToast.getTextOfLatestToast());
        assertTrue(chooser.isFinishing());
    }
}
