package com.sollero.comicface;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sollero.comicface.avatar.AppState;
import com.sollero.comicface.cartoon.BallStarActivity;
import com.sollero.comicface.cartoon.RecordActivity;
import com.sollero.comicface.cartoon.WorldCupActivity;
import com.sollero.comicface.touchimage.PageItem;
import com.sollero.comicface.touchimage.PhotoViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The football stars screen (job 19): camera photos paged with zoom and pan, the 20 stars, save and
 * share; then the zoom rules the photo pages rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class BallStarTest {

    private BallStarActivity activity;
    private PhotoViewPager pager;

    /** Puts photos of the given sizes in the camera folder, then opens the screen. */
    private void open(int... sizes) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        for (int i = 0; i < sizes.length; i += 2) {
            Bitmap photo = Bitmap.createBitmap(sizes[i], sizes[i + 1], Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.rgb(40 * i, 200, 90));
            try (FileOutputStream out = new FileOutputStream(new File(camera, "IMG_" + i + ".png"))) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        activity = Robolectric.buildActivity(BallStarActivity.class).setup().visible().get();
        pager = activity.findViewById(R.id.viewPager0);
        wait(0);
    }

    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The page of the first photo, the pager's first child. */
    private PageItem firstPage() {
        assertEquals(0, pager.getChildAt(0).getLeft());
        return (PageItem) pager.getChildAt(0);
    }

    private long downTime;

    /** One touch event on the pager: x, y of each finger; the last one goes down or up. */
    private void touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            action |= (count - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        }
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count,
                properties, coords, 0, 0, 1, 1, 0, 0, 0x1002, 0);
        pager.dispatchTouchEvent(event);
        event.recycle();
        wait(10);
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        wait(400);
    }

    /** One finger from (x, y) moved by dx in five steps. */
    private void drag(float x, float y, float dx) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 5; step++) {
            touch(MotionEvent.ACTION_MOVE, x + dx * step / 5, y);
        }
        touch(MotionEvent.ACTION_UP, x + dx, y);
        wait(400);
    }

    /** Two fingers about (cx, cy) on a horizontal line, moved from span `from` to span `to`; lifted when lift. */
    private void pinch(float cx, float cy, float from, float to, boolean lift) {
        touch(MotionEvent.ACTION_DOWN, cx - from / 2, cy);
        touch(MotionEvent.ACTION_POINTER_DOWN, cx - from / 2, cy, cx + from / 2, cy);
        for (int step = 1; step <= 10; step++) {
            float span = from + (to - from) * step / 10;
            touch(MotionEvent.ACTION_MOVE, cx - span / 2, cy, cx + span / 2, cy);
        }
        if (lift) {
            touch(MotionEvent.ACTION_POINTER_UP, cx - to / 2, cy, cx + to / 2, cy);
            touch(MotionEvent.ACTION_UP, cx - to / 2, cy);
        }
    }

    /** Where the photo is drawn on its page. */
    private static RectF shown(PageItem page) {
        Bitmap bitmap = page.displayedBitmap.getBitmap();
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        page.getImageViewMatrix().mapRect(rect);
        return rect;
    }

    @Test
    public void photosPageZoomPanAndStarsSaveShare() throws Exception {
        open(800, 600, 800, 600, 640, 480);
        assertEquals(3, pager.getAdapter().getCount());
        PageItem first = firstPage();
        int w = first.getWidth();
        int h = first.getHeight();
        // the photo fits the page, centred
        RectF fitted = shown(first);
        assertEquals(w, fitted.width(), 0.5f);
        assertEquals((h - fitted.height()) / 2, fitted.top, 0.5f);

        // a tap zooms in about the finger, a second one back out
        tap(w / 4f, h / 2f);
        assertEquals(3f, first.getScale(), 0.01f);
        assertEquals(w / 4f - 3 * w / 4f, shown(first).left, 0.5f); // the point tapped stays under the finger
        tap(w / 2f, h / 2f);
        assertEquals(1f, first.getScale(), 0.01f);
        tap(w / 2f, h / 2f); // zoomed in again for the drag

        // a drag pans the zoomed photo
        RectF before = shown(first);
        drag(w / 2f, h / 2f, -40);
        assertEquals(before.left - 40, shown(first).left, 0.5f);
        assertEquals(0, pager.getCurrentItem());

        // a pinch zooms about the fingers, and springs back to maxZoom when past it
        Matrix inverse = new Matrix();
        first.getImageViewMatrix().invert(inverse);
        float[] point = {w / 2f, h / 2f};
        inverse.mapPoints(point);
        pinch(w / 2f, h / 2f, 170, 310, false);
        assertTrue(first.getScale() > first.maxZoom);
        first.getImageViewMatrix().mapPoints(point);
        assertEquals(w / 2f, point[0], 0.5f);
        assertEquals(h / 2f, point[1], 0.5f);
        touch(MotionEvent.ACTION_POINTER_UP, w / 2f - 155, h / 2f, w / 2f + 155, h / 2f);
        touch(MotionEvent.ACTION_UP, w / 2f - 155, h / 2f);
        assertEquals(first.maxZoom, first.getScale(), 0.01f);
        wait(400);

        // pushed to its right edge, the photo lets a swipe turn the page; the page left goes back to base zoom
        drag(w / 2f, h / 2f, w - shown(first).right);
        assertEquals(w, shown(first).right, 0.5f);
        assertEquals(0, pager.getCurrentItem());
        drag(w * 0.9f, h / 2f, -w * 0.8f);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(first.zoomControl.getBaseZoom(), first.getScale(), 0.01f);
        assertEquals(fitted, shown(first));

        // the stars: a thumbnail shows its star, next from the last wraps to the first
        TextView name = activity.findViewById(R.id.ballStarName);
        activity.findViewById(R.id.q1).performClick();
        CharSequence star1 = name.getText();
        activity.findViewById(R.id.q20).performClick();
        assertNotEquals(star1, name.getText());
        activity.findViewById(R.id.buttonRight).performClick();
        assertEquals(star1, name.getText());

        // save on press: the photo group as a PNG in <external storage>/<tag>
        View save = activity.findViewById(R.id.btnSave);
        save.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        File[] saved = new File(Environment.getExternalStorageDirectory(), AppState.tag).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonLeft).getVisibility());

        // share opens the share dialog with the QQ avatar and contact entries
        activity.findViewById(R.id.btnShare).performClick();
        ListAdapter entries = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        assertEquals(Arrays.asList("QQ头像", "分享", "通讯录头像"),
                Arrays.asList(entries.getItem(0), entries.getItem(1), entries.getItem(2)));

        // a tap on the microphone opens the recorder
        View mic = activity.findViewById(R.id.microphone);
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(RecordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoCameraPhotosADialogSaysSoAndItsExitClosesTheScreen() throws Exception {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        assertFalse(camera.exists());
        for (int run = 0; run < 3; run++) { // no camera folder, an empty one, then one that cannot be listed
            WorldCupActivity menu = EditorTest.start(WorldCupActivity.class, R.id.btnWorldCup).visible().get();
            menu.findViewById(R.id.star).performClick();
            BallStarActivity stars = Robolectric.buildActivity(BallStarActivity.class, EditorTest.next(menu)).setup().get();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("请确保/sdcard/DCIM/Camera/目录下有图片，或者将imagesDir更换为有图片的路径。",
                    shadowOf(dialog).getMessage().toString());
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
            wait(0);
            assertTrue(stars.isFinishing());
            if (run == 0) {
                camera.mkdirs();
            } else if (run == 1) {
                camera.delete();
                camera.createNewFile(); // there, but no folder: listing it gives nothing
            }
        }
    }

    @Test
    public void tapOnPhotoSmallerThanPageTogglesMinAndMaxZoom() throws Exception {
        open(100, 80);
        PageItem page = firstPage();
        assertTrue(page.baseScale > 1);
        tap(100, 100);
        assertEquals(page.maxZoom, page.getScale(), 0.01f);
        tap(100, 100);
        assertEquals(page.minZoom, page.getScale(), 0.01f);
    }

    @Test
    public void pinchInsideRangeStaysBelowSpringsToMinAndPanWaitsForIt() throws Exception {
        open(800, 600);
        PageItem page = firstPage();
        float cx = page.getWidth() / 2f;
        pinch(cx, 150, 170, 320, true);
        float zoom = page.getScale();
        assertTrue(zoom > page.minZoom + 0.2f && zoom < page.maxZoom);
        float left = shown(page).left;
        drag(cx, 150, -20); // within 300 ms of the pinch: no pan
        assertEquals(left, shown(page).left, 0.01f);
        drag(cx, 150, -20);
        assertEquals(left - 20, shown(page).left, 0.5f);
        assertEquals(zoom, page.getScale(), 0.001f);

        pinch(cx, 150, 320, 170, true);
        assertEquals(page.minZoom, page.getScale(), 0.01f);
    }

    @Test
    public void starThumbnailsNextAndPreviousAgree() throws Exception {
        open();
        TextView name = activity.findViewById(R.id.ballStarName);
        ImageView cover = activity.findViewById(R.id.cover);
        List<CharSequence> names = new ArrayList<>();
        for (int star = 1; star <= 20; star++) {
            String id = star == 17 ? "q170" : "q" + star;
            activity.findViewById(R.id.class.getField(id).getInt(null)).performClick();
            names.add(name.getText());
        }
        assertEquals(20, new HashSet<>(names).size());
        for (int star = 1; star <= 20; star++) { // from star 20, next walks 1..20
            activity.findViewById(R.id.buttonRight).performClick();
            assertEquals(names.get(star - 1), name.getText());
            assertEquals(R.drawable.class.getField("q" + star).getInt(null),
                    shadowOf(cover.getDrawable()).getCreatedFromResId());
        }
        for (int star = 19; star >= 0; star--) { // then previous walks 19..1, 20
            activity.findViewById(R.id.buttonLeft).performClick();
            assertEquals(names.get((star + 19) % 20), name.getText());
        }
        for (int star = 1; star <= 20; star++) { // next from each thumbnail shows the star after it
            activity.findViewById(R.id.class.getField(star == 17 ? "q170" : "q" + star).getInt(null)).performClick();
            activity.findViewById(R.id.buttonRight).performClick();
            assertEquals(names.get(star % 20), name.getText());
        }
    }
}
