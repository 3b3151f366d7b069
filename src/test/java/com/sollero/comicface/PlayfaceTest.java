/*
 * Robolectric tests for the play-face screen: choosing frames from the pager buttons, loading an
 * album photo behind the frame and dragging or pinch-zooming it, saving and sharing the composed
 * picture, the buttons that only show a toast, and the microphone that opens the recorder or is
 * dragged. setUp marks external storage as mounted and works out folder, the directory under
 * external storage named AppState.tag; the album lists photos from it and saving writes into it.
 * Frames are compared by centre pixel colour, and touch builds multi-finger MotionEvents with the
 * pointer positions given.
 */
package com.sollero.comicface;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.sollero.comicface.avatar.AppState;
import com.sollero.comicface.cartoon.ChooseContactActivity;
import com.sollero.comicface.cartoon.PhotoAlbumActivity;
import com.sollero.comicface.cartoon.PlayfaceActivity;
import com.sollero.comicface.cartoon.RecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Play face (job 20): frames, a photo from the album behind the frame, save, share, the microphone. */
@RunWith(RobolectricTestRunner.class)
public class PlayfaceTest {

    private PlayfaceActivity activity;
    /**
     * The album reads its photos from this directory, and save is expected to write the picture
     * into it.
     */
    private File folder;

    @Before
    public void setUp() {
        // Storage must be marked mounted before the activity is created, since the screen's
        // storage use depends on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder = new File(Environment.getExternalStorageDirectory(), AppState.tag);
        activity = Robolectric.setupActivity(PlayfaceActivity.class);
        // Work posted while the activity is created runs before any test starts clicking.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * decodeByteArray gives null when the bytes are not an image, so assertNotNull on this shows a
     * file holds a real picture.
     */
    private static Bitmap decode(byte[] png) {
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    /**
     * Only the centre pixel is read; the cast throws if the drawable is not a BitmapDrawable.
     */
    private static int colour(Drawable drawable) {
        Bitmap b = ((BitmapDrawable) drawable).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Frames are compared by colour, not by object, because each getDrawable call gives a new
     * drawable.
     */
    private void assertFrame(int drawable) {
        assertEquals(colour(activity.getResources().getDrawable(drawable, null)),
                colour(activity.findViewById(R.id.cover).getBackground()));
    }

    /** Sends the view a touch event with a finger at each (x, y) pair. */
    private static void touch(View view, int action, float... xy) {
        // Each x,y pair becomes one finger with the pair's index as its pointer id, e.g. (25, 50,
        // 175, 50) gives pointer 0 at (25, 50) and pointer 1 at (175, 50); a trailing odd value is
        // dropped.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // All times are 0, the scales (precision) are 1 and meta state, buttons, device, edges,
        // source and flags are 0; only the action and the pointers matter to the views.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void framesFromThePagesGoOverTheAlbumPhotoWhichIsDraggedAndPinchZoomed() throws Exception {
        // Before any button is clicked, the first frame is shown.
        assertFrame(R.drawable.wan_1);
        click(R.id.b2);
        assertFrame(R.drawable.wan_2);
        click(R.id.b6);
        assertFrame(R.drawable.wan_6);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The pager is moved to its third page and left to settle before b7 on that page is
        // clicked.
        idle();
        click(R.id.b7);
        assertFrame(R.drawable.wan_7);

        // A solid 160 by 120 PNG is written to the folder so the album has a photo to offer.
        folder.mkdirs();
        Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(new File(folder, "photo.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(R.id.loaderassets);
        assertEquals(View.GONE, activity.findViewById(R.id.daorutishi).getVisibility());
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The album is built from the very intent the screen asked a result for.
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, request.intent).setup().get();
        ((GridView) album.findViewById(R.id.photoAlbumGV)).performItemClick(null, 1, 1); // the photo
        // Picking the photo in the album sets result code 2.
        assertEquals(2, shadowOf(album).getResultCode());
        // The album's result is handed back as it would be on a device, and the screen then loads
        // the photo into cover0.
        shadowOf(activity).receiveResult(request.intent, 2, shadowOf(album).getResultIntent());
        ImageView image = activity.findViewById(R.id.cover0);
        // (80, 60) is the centre of the 160 by 120 photo, so it must carry the fill colour.
        assertEquals(0xFF3366CC, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(80, 60));

        // A one-finger drag from (50, 50) to (70, 90) moves the image by (20, 40), which the
        // translation entries must show.
        touch(image, MotionEvent.ACTION_DOWN, 50, 50);
        touch(image, MotionEvent.ACTION_MOVE, 70, 90);
        touch(image, MotionEvent.ACTION_UP, 70, 90);
        float[] m = new float[9];
        image.getImageMatrix().getValues(m);
        assertEquals(20, m[Matrix.MTRANS_X], 0.01);
        assertEquals(40, m[Matrix.MTRANS_Y], 0.01);

        touch(image, MotionEvent.ACTION_DOWN, 50, 50);
        // The pointer index 1 is shifted into the action bits, so this is a second finger going
        // down at (150, 50) while the first stays at (50, 50), 100 apart.
        touch(image, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 150, 50);
        // The fingers move to 150 apart around the same centre, so the zoom is 150 / 100 = 1.5.
        touch(image, MotionEvent.ACTION_MOVE, 25, 50, 175, 50);
        image.getImageMatrix().getValues(m);
        assertEquals(1.5, m[Matrix.MSCALE_X], 0.001); // about the fingers' centre (100, 50)
        // Scaling by 1.5 about x = 100 moves the earlier x translation of 20 to 1.5 × (20 − 100) +
        // 100 = −20.
        assertEquals(1.5 * (20 - 100) + 100, m[Matrix.MTRANS_X], 0.01);
    }

    /**
     * Opens the share dialog, checks that all three entries are offered, then clicks the entry
     * with the given text.
     */
    private void share(String entry) {
        click(R.id.btnShare);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(dialog).getItems());
        assertTrue(items.toString(), items.containsAll(Arrays.asList("分享", "QQ头像", "通讯录头像")));
        shadowOf(dialog).clickOnItem(items.indexOf(entry));
        idle();
    }

    @Test
    public void saveShareAndTheButtonsNotYetOpen() throws Exception {
        click(R.id.btnSave);
        // saved[0] is taken as the picture that save just wrote into the folder.
        File[] saved = folder.listFiles();
        assertNotNull(decode(Files.readAllBytes(saved[0].toPath())));
        // The toast names the absolute path of the saved file.
        assertEquals("图片已保存至" + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        share("分享");
        // The share library's cache folder gets one subfolder for the share, holding the picture
        // as bitmap.png.
        File[] shares = new File(cn.sharesdk.framework.utils.R.getCachePath(activity, "shares")).listFiles();
        assertNotNull(decode(Files.readAllBytes(new File(shares[0], "bitmap.png").toPath())));
        share("QQ头像");
        // Exactly one file starting with "avatar_" must appear under the app's files/tencent
        // folder.
        assertEquals(1, new File(activity.getFilesDir(), "tencent").list((dir, name) -> name.startsWith("avatar_")).length);
        share("通讯录头像");
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseContactActivity.class.getName(), contact.getComponent().getClassName());
        // The contact picker gets the picture as PNG-decodable bytes in the "imageBytes" extra.
        assertNotNull(decode(contact.getByteArrayExtra("imageBytes")));

        // These three buttons each show the same toast and nothing else.
        for (int id : new int[] {R.id.time, R.id.location, R.id.ok}) {
            click(id);
            assertEquals("暂未开启，敬请期待", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void microphoneTapOpensTheRecorderAndDragMovesIt() {
        View microphone = activity.findViewById(R.id.microphone);
        // A down and an up at the same point count as a tap, which opens the recorder.
        touch(microphone, MotionEvent.ACTION_DOWN, 10, 10);
        touch(microphone, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(RecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        touch(microphone, MotionEvent.ACTION_DOWN, 10, 10);
        // A move after a down, without an up, drags the microphone; its left and top are read
        // straight after.
        touch(microphone, MotionEvent.ACTION_MOVE, 110, 160);
        assertEquals(100, microphone.getLeft());
        assertEquals(100, microphone.getTop());
    }
}
