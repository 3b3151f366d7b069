/*
 * Drives the avatar editor through Robolectric as a user would. A home-screen button starts it,
 * and the test fakes the page-load callback. It then picks grid items, presses buttons, and reads
 * back what reached the page: the web view's last loaded javascript URL, together with the static
 * AvatarConfig state. The static helpers start, ready, grid, choose, next and lastUrl are reused
 * by the other screen tests, so their order matters: start first, then ready, before any grid or
 * URL is read. Each test begins with a male editor already opened by the @Before method.
 */
package com.sollero.comicface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TabHost;

import com.sollero.comicface.avatar.AppState;
import com.sollero.comicface.avatar.AvatarConfig;
import com.sollero.comicface.cartoon.CartoonActivity;
import com.sollero.comicface.cartoon.ChooseContactActivity;
import com.sollero.comicface.cartoon.GroupPhotoActivity;
import com.sollero.comicface.cartoon.MainActivity;
import com.sollero.comicface.cartoon.RecordActivity;
import com.sollero.comicface.util.UiUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7-14: the avatar editor, and the history / bubble / save rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * The male editor opened before each test; click and bubble act on it.
     */
    CartoonActivity editor;

    /** The home screen's button, then the screen it opens, as the user goes: created, not yet shown. */
    static <T extends Activity> ActivityController<T> start(Class<T> screen, int homeButton) {
        // Marked mounted before any screen opens, since the save and share tests look for their
        // files under external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // These AppState and AvatarConfig fields are static and outlive any one screen, so each
        // start resets them. Otherwise saved state and change counts from an earlier editor would
        // carry into the next.
        AppState.enabled = true;
        AvatarConfig.savedState = null;
        AvatarConfig.changeCount = 0;
        // The home screen is fully set up so that its button's click can start the next screen.
        // next(home) then takes that intent, and the target screen stops at resume, not yet
        // visible, so that ready can finish the page first.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(homeButton).performClick();
        return Robolectric.buildActivity(screen, next(home)).create().start().postCreate(null).resume();
    }

    /** The page finishes loading while the screen shows its loading animation, which then runs out. */
    static <T extends Activity> T ready(ActivityController<T> screen) {
        // The page is reported finished before the screen is made visible, the order a device
        // gives when loading ends under the loading animation. idle then runs the queued
        // main-looper work so the animation completes.
        pageFinished(screen.get());
        T activity = screen.visible().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the page load does on a device: the page reports it has finished. */
    static void pageFinished(Activity screen) {
        // Robolectric's web view loads nothing, so the client the screen registered is called
        // directly, with the last loaded URL as the finished page.
        WebView page = screen.findViewById(R.id.webview);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
    }

    static String lastUrl(Activity screen) {
        // Every page action shows up as the latest loaded URL: the editor's first load is its
        // asset page, and later ones are javascript: calls, so this gives the most recent call.
        return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** Picks the tab, as the user does, and gives the part grid on its page. */
    static GridView grid(Activity screen, int tab) {
        ((TabHost) screen.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        // Idling lets the pager create the page fragment for the newly picked tab, which must
        // exist before the lookup below.
        idle();
        // The tag is the one the support FragmentPagerAdapter gives each page fragment, built from
        // the pager id and the position, so the lookup needs that tab's page to have been created.
        return ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab).getView()
                .findViewById(R.id.gv_cartoon);
    }

    static void choose(Activity screen, int tab, int item) {
        // Position and id are both the item index, with no view, as a tap on that grid cell would
        // pass them.
        grid(screen, tab).performItemClick(null, item, item);
    }

    static Intent next(Activity screen) {
        // Robolectric hands out each started intent once, so a second call gives the one started
        // after it, or null.
        return shadowOf(screen).getNextStartedActivity();
    }

    static String shown(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Before
    public void openEditor() {
        // Opened through the home screen's male button and made ready, so every test starts from
        // the loaded editor.
        editor = ready(start(CartoonActivity.class, R.id.btnEditorMale));
    }

    void click(int id) {
        editor.findViewById(id).performClick();
        // Idling after the click runs any posted work, such as toasts or page calls, before the
        // assertions read them.
        idle();
    }

    @Test
    public void opensWithRandomAvatarAndLoadingScreenUntilReady() throws Exception {
        ActivityController<CartoonActivity> opening = start(CartoonActivity.class, R.id.btnEditorFemale);
        CartoonActivity fresh = opening.get();
        assertEquals("file:///android_asset/headEdit.html", lastUrl(fresh));
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.INVISIBLE, fresh.findViewById(R.id.cartoon_main).getVisibility());
        ready(opening);
        // The regex keeps only the argument of initHeadEdit, which is the avatar JSON the page was
        // started with.
        JSONObject avatar = new JSONObject(lastUrl(fresh).replaceAll("^javascript:initHeadEdit\\((.*)\\)$", "$1"));
        // The female button gives sexual id 1, and the JSON sent must equal the static current
        // state.
        assertEquals(1, avatar.getJSONObject("sexual").getInt("id"));
        assertEquals(AvatarConfig.currentState.toString(), avatar.toString());
        assertEquals(View.GONE, fresh.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.cartoon_main).getVisibility());
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.microphone).getVisibility());
        // the dimmed first-run overlay showed on the first launch only
        assertEquals(View.VISIBLE, editor.findViewById(R.id.jingxi1).getVisibility());
        assertEquals(View.INVISIBLE, fresh.findViewById(R.id.jingxi1).getVisibility());
    }

    @Test
    public void withoutASexExtraTheEditorOpensAsNotMaleAndItsGroupButtonWorks() throws Exception {
        // as the album's edit opens a state saved without "sex"
        CartoonActivity plain = ready(Robolectric.buildActivity(CartoonActivity.class).create().start().postCreate(null).resume());
        JSONObject avatar = new JSONObject(lastUrl(plain).replaceAll("^javascript:initHeadEdit\\((.*)\\)$", "$1"));
        // Without the extra, sexual is an empty object, and hair item 1 maps through the women's
        // id list.
        assertEquals(0, avatar.getJSONObject("sexual").length());
        choose(plain, 3, 1);
        assertEquals("javascript:hairChange('" + AvatarConfig.hairWomanIds[1] + "')", lastUrl(plain));
        plain.findViewById(R.id.group).performClick();
        Intent group = next(plain);
        // The group intent carries no sex extra either; the group screen is still built and idled
        // to show that it opens without one.
        assertNull(group.getStringExtra("sex"));
        Robolectric.buildActivity(GroupPhotoActivity.class, group).setup();
        idle();
    }

    @Test
    public void recreatedEditorKeepsItsPartGrids() {
        ActivityController<CartoonActivity> screen = start(CartoonActivity.class, R.id.btnEditorMale);
        ready(screen);
        // The recreated instance must be made ready again, and its hair grid on tab 3 and bubble
        // grid on tab 16 must still answer clicks.
        CartoonActivity again = ready(screen.recreate()); // a configuration change
        choose(again, 3, 2);
        assertEquals("javascript:hairChange('2')", lastUrl(again));
        choose(again, 16, 1);
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_input).getVisibility());
    }

    @Test
    public void tabsAndPagerStayInStep() {
        TabHost tabs = editor.findViewById(android.R.id.tabhost);
        ViewPager pager = editor.findViewById(R.id.viewpager);
        // Tab count and pager page count must both be 17, so that every tab has a page.
        assertEquals(17, tabs.getTabWidget().getChildCount());
        assertEquals(17, pager.getAdapter().getCount());
        tabs.setCurrentTab(3);
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(9);
        assertEquals(9, tabs.getCurrentTab());
    }

    @Test
    public void gridChoiceChangesThePartOnThePageAndRecordsIt() throws Exception {
        // On the male editor, tab 3 is hair and tab 9 is the mouth, and the item index reaches the
        // page as the part id.
        choose(editor, 3, 2);
        assertEquals("javascript:hairChange('2')", lastUrl(editor));
        assertEquals(2, AvatarConfig.currentState.getJSONObject("hair").getInt("id"));
        choose(editor, 9, 5);
        assertEquals("javascript:mouthChange('5')", lastUrl(editor));
        assertEquals(5, AvatarConfig.currentState.getJSONObject("mouth").getInt("id"));
        // A mouth change leaves other parts as they were, so feature stays at id 0.
        assertEquals(0, AvatarConfig.currentState.getJSONObject("feature").getInt("id"));
        // The history entry at historyIndex is the latest change: a map naming the part and its
        // id.
        Map last = (Map) AvatarConfig.history.get(AvatarConfig.historyIndex);
        assertEquals("mouth", last.get("name"));
        assertEquals(5, last.get("id"));
        // colours: the grid shows the colour, the page gets its rrggbb
        choose(editor, 4, 1);
        // Hair colour item 1 reaches the page as 000000 while the state keeps #000000; face colour
        // item 0 likewise drops the hash only for the page.
        assertEquals("javascript:hairColorChange('000000')", lastUrl(editor));
        assertEquals("#000000", AvatarConfig.currentState.getJSONObject("hair").getString("color"));
        choose(editor, 6, 0);
        assertEquals("javascript:faceColorChange('fedcb7')", lastUrl(editor));
        assertEquals("#fedcb7", AvatarConfig.currentState.getJSONObject("face").getString("color"));
    }

    /** Types into the bubble input; Robolectric's activity reports the focused view only when told. */
    void bubble(String text) {
        shadowOf(editor).setCurrentFocus(editor.getWindow().getDecorView().findFocus());
        ((EditText) editor.findViewById(R.id.input)).setText(text);
        click(R.id.ok);
    }

    @Test
    public void bubbleTextBreaksLinesAndKeepsTo15ChineseCharacters() {
        View input = editor.findViewById(R.id.layout_input);
        // Bubble item 1 opens the text input, and a text that is accepted closes it again after
        // ok.
        choose(editor, 16, 1);
        assertEquals(View.VISIBLE, input.getVisibility());
        bubble("abcdefghij");
        // Worked cases from these assertions: ten Latin letters end with the &el& line marker;
        // nine letters followed by a Chinese character break before the character; fifteen Chinese
        // characters break after every five.
        assertEquals("javascript:bubbleEdit('abcdefghij&el&')", lastUrl(editor));
        assertEquals(View.INVISIBLE, input.getVisibility());
        choose(editor, 16, 1);
        bubble("abcdefghi汉");
        assertEquals("javascript:bubbleEdit('abcdefghi&el&汉')", lastUrl(editor));
        choose(editor, 16, 1);
        bubble("一二三四五六七八九十一二三四五");
        assertEquals("javascript:bubbleEdit('一二三四五&el&六七八九十&el&一二三四五&el&')", lastUrl(editor));
        choose(editor, 16, 1);
        bubble("一二三四五六七八九十一二三四五六");
        // Sixteen Chinese characters are refused with a toast and the input stays open. Choosing
        // bubble item 4 then sends bubbleChange('3') and hides the input.
        assertEquals("输入汉字超过了15个呀！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, input.getVisibility());
        choose(editor, 16, 4);
        assertEquals("javascript:bubbleChange('3')", lastUrl(editor));
        assertEquals(View.INVISIBLE, input.getVisibility());
    }

    @Test
    public void randomSendsRandomPartsToThePageAndRecordsThem() throws Exception {
        // The reset button randomises the avatar. Its last page call is a bubble change whose
        // digits must equal the stored bubble id, and the first-run overlay is hidden.
        click(R.id.reset);
        String url = lastUrl(editor);
        assertTrue(url, url.matches("javascript:bubbleChange\\('\\d+'\\)"));
        String bubble = url.replaceAll("\\D", "");
        assertEquals(bubble, AvatarConfig.currentState.getJSONObject("bubble").getString("id"));
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.jingxi1).getVisibility());
        assertTrue(HomeTest.sounds(editor).wasResourcePlayed(R.raw.random));
    }

    @Test
    public void undoStepsTheLastChangeBackAndANewChangeDropsTheUndoneOnes() {
        // With no history yet, back only shows the oldest-state toast.
        click(R.id.back);
        assertEquals("已达最旧，不能再进行相应操作", ShadowToast.getTextOfLatestToast());
        choose(editor, 3, 2);
        choose(editor, 3, 5);
        choose(editor, 3, 7);
        click(R.id.back);
        // Trace: hair 2, 5 and 7 are recorded; back shows 5, then 2. Choosing 9 from there drops
        // the undone 5 and 7, so back from 9 returns to 2, and within two more backs the toast
        // appears again.
        assertEquals("javascript:hairChange('5')", lastUrl(editor));
        click(R.id.back);
        assertEquals("javascript:hairChange('2')", lastUrl(editor));
        choose(editor, 3, 9);
        click(R.id.back);
        assertEquals("javascript:hairChange('2')", lastUrl(editor));
        // Cleared so that the toast checked below can only come from these two backs.
        ShadowToast.reset();
        click(R.id.back);
        click(R.id.back);
        assertEquals("已达最旧，不能再进行相应操作", ShadowToast.getTextOfLatestToast());
        // eyebrow and bubble entries step back too
        choose(editor, 7, 1);
        choose(editor, 7, 3);
        click(R.id.back);
        // Eyebrow items go through eyebrowIds and bubble items through bubbleIds, so back sends
        // the mapped id of the earlier choice.
        assertEquals("javascript:eyebrowChange('" + AvatarConfig.eyebrowIds[1] + "')", lastUrl(editor));
        choose(editor, 16, 2);
        choose(editor, 16, 4);
        click(R.id.back);
        assertEquals("javascript:bubbleChange('" + AvatarConfig.bubbleIds[2] + "')", lastUrl(editor));
    }

    @Test
    public void saveWritesThePngAndItsStateFileThatReadsBack() throws Exception {
        // Hair item 4 is chosen so that the state read back from the saved file can be checked for
        // it.
        choose(editor, 3, 4);
        click(R.id.btnSave);
        File folder = new File(Environment.getExternalStorageDirectory(), "Comicface");
        // Exactly one png must be written, with a .out state file of the same base name beside it.
        String[] pngs = folder.list((dir, name) -> name.endsWith(".png"));
        assertEquals(1, pngs.length);
        File png = new File(folder, pngs[0]);
        assertEquals("图片已保存至" + png.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(folder, pngs[0].replace(".png", ".out")).isFile());
        assertTrue(HomeTest.sounds(editor).wasResourcePlayed(R.raw.save_succeed));
        // pendingList and counter are set so that loadJson finds this png; the JSON it returns
        // must hold the saved sex and hair.
        AppState.pendingList = new ArrayList<>(Arrays.asList("0", png.getPath()));
        AppState.counter = 1;
        JSONObject saved = UiUtil.loadJson();
        assertEquals("male", saved.getString("sex"));
        assertEquals(4, saved.getJSONObject("hair").getInt("id"));
    }

    @Test
    public void shareDialogSetsTheQqAvatarOrAContactPhoto() throws Exception {
        click(R.id.btnShare);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("QQ头像", dialog.getListView().getAdapter().getItem(0));
        assertEquals("通讯录头像", dialog.getListView().getAdapter().getItem(2));
        shadowOf(dialog).clickOnItem(2);
        Intent contacts = next(editor);
        assertEquals(ChooseContactActivity.class.getName(), shown(contacts));
        // Entry 2 of the share dialog starts the contact chooser with the avatar as non-empty
        // image bytes.
        assertTrue(contacts.getByteArrayExtra("imageBytes").length > 0);

        // Entry 0 writes one image under the app's files folder, plays the share sound and leaves
        // the Comicface/Cache folder empty.
        click(R.id.btnShare);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        String[] avatars = new File(editor.getFilesDir(), "tencent").list();
        assertEquals(1, avatars.length);
        assertTrue(HomeTest.sounds(editor).wasResourcePlayed(R.raw.share_succeed));
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "Comicface/Cache").list().length);
    }

    @Test
    public void groupButtonOpensTheGroupEditorAndTheMicrophoneTheRecorder() {
        View mic = editor.findViewById(R.id.microphone);
        // Both gestures share one base time. A short down and up counts as a tap, which starts the
        // recorder and leaves AppState.snapshot set.
        long t = SystemClock.uptimeMillis();
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(RecordActivity.class.getName(), shown(next(editor)));
        assertNotNull(AppState.snapshot);
        // A second down, then a move of 100 right and 200 down, drags the button; the assertions
        // expect it at left 100 and top 150.
        mic.dispatchTouchEvent(MotionEvent.obtain(t + 500, t + 500, MotionEvent.ACTION_DOWN, 10, 10, 0));
        mic.dispatchTouchEvent(MotionEvent.obtain(t + 500, t + 700, MotionEvent.ACTION_MOVE, 110, 210, 0));
        assertEquals(100, mic.getLeft());
        assertEquals(150, mic.getTop());

        // The group button passes the editor's sex on in the intent and finishes the editor.
        click(R.id.group);
        Intent group = next(editor);
        assertEquals(GroupPhotoActivity.class.getName(), shown(group));
        assertEquals("male", group.getStringExtra("sex"));
        assertTrue(editor.isFinishing());
    }
}
