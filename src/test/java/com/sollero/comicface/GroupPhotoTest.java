/*
 * Opens the group photo editor either from the World Cup menu's button or from the avatar editor's
 * group button, using EditorTest's start, ready, choose and next. It checks what the editor sends
 * to its page as javascript URLs and what it stores in AvatarConfig. groupFrom starts the group
 * screen from the intent the opening screen sent, so that screen's sex decides the hair list.
 * initialAvatar reads the avatar JSON the page was started with.
 */
package com.sollero.comicface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.Gallery;
import android.widget.TabHost;

import com.sollero.comicface.avatar.AvatarConfig;
import com.sollero.comicface.cartoon.CartoonActivity;
import com.sollero.comicface.cartoon.ChooseContactActivity;
import com.sollero.comicface.cartoon.GroupPhotoActivity;
import com.sollero.comicface.cartoon.WorldCupActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.stream.IntStream;

import static com.sollero.comicface.EditorTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: the group photo editor, opened from the World Cup menu or from the avatar editor. */
@RunWith(RobolectricTestRunner.class)
public class GroupPhotoTest {

    /**
     * The group editor opened from the World Cup menu before each test.
     */
    GroupPhotoActivity group;

    @Before
    public void openFromWorldCup() {
        group = groupFrom(start(WorldCupActivity.class, R.id.btnWorldCup).visible().get(), R.id.mi);
    }

    /** The screen's button that opens the group editor, then the group editor, ready. */
    static GroupPhotoActivity groupFrom(Activity screen, int button) {
        // The click queues the intent that next reads. The group screen is then built from it and
        // made ready, page finish included.
        screen.findViewById(button).performClick();
        return ready(Robolectric.buildActivity(GroupPhotoActivity.class, next(screen))
                .create().start().postCreate(null).resume());
    }

    void click(int id) {
        group.findViewById(id).performClick();
        idle();
    }

    static JSONObject initialAvatar(Activity screen) throws Exception {
        String url = lastUrl(screen);
        // The group page starts with initHeadEdit2; stripping that prefix and the closing
        // parenthesis leaves the avatar JSON.
        assertTrue(url, url.startsWith("javascript:initHeadEdit2("));
        return new JSONObject(url.substring("javascript:initHeadEdit2(".length(), url.length() - 1));
    }

    @Test
    public void opensWithTheDefaultAvatarAndThirteenPartTabs() throws Exception {
        // From the World Cup menu the default avatar has hair 5 and sexual 0. Hair is tab 1 of 13
        // here, not tab 3 as in the avatar editor.
        JSONObject avatar = initialAvatar(group);
        assertEquals(5, avatar.getJSONObject("hair").getInt("id"));
        assertEquals(0, avatar.getJSONObject("sexual").getInt("id"));
        assertEquals(13, ((TabHost) group.findViewById(android.R.id.tabhost)).getTabWidget().getChildCount());
        assertEquals(13, ((ViewPager) group.findViewById(R.id.viewpager)).getAdapter().getCount());
        choose(group, 1, 3);
        assertEquals("javascript:hairChange('3')", lastUrl(group));
        assertEquals(3, AvatarConfig.currentState.getJSONObject("hair").getInt("id"));
    }

    @Test
    public void opensWithTheEditorsAvatarAndGoesBackToIt() throws Exception {
        CartoonActivity editor = ready(start(CartoonActivity.class, R.id.btnEditorFemale));
        // Female hair item 7 shows up in the group page as id 10007.
        choose(editor, 3, 7);
        GroupPhotoActivity fromEditor = groupFrom(editor, R.id.group);
        assertEquals(10007, initialAvatar(fromEditor).getJSONObject("hair").getInt("id"));

        // The group screen's own group button returns to the avatar editor with sex female and
        // finishes itself.
        fromEditor.findViewById(R.id.group).performClick();
        Intent back = next(fromEditor);
        assertEquals(CartoonActivity.class.getName(), shown(back));
        assertEquals("female", back.getStringExtra("sex"));
        assertTrue(fromEditor.isFinishing());
    }

    static void assertOpeningHairIn(int[] list) throws Exception {
        // Passes only when the hair id in the current state is one of the given list's ids.
        int hair = AvatarConfig.currentState.getJSONObject("hair").getInt("id");
        assertTrue(String.valueOf(hair), IntStream.of(list).anyMatch(id -> id == hair));
    }

    @Test
    public void hairIdsComeFromTheListOfTheScreensSexWhateverWasOpenedBefore() throws Exception {
        CartoonActivity boy = ready(start(CartoonActivity.class, R.id.btnEditorMale));
        assertOpeningHairIn(AvatarConfig.hairManIds);
        GroupPhotoActivity fromBoy = groupFrom(boy, R.id.group);
        // Trace: from the male editor, item 26 sends 26; from the female editor, item 23 sends
        // 10023. Opened again from the World Cup menu after the female one, item 26 sends 26, so
        // the earlier screen's sex does not carry over.
        choose(fromBoy, 1, 26);
        assertEquals("javascript:hairChange('26')", lastUrl(fromBoy));

        CartoonActivity girl = ready(start(CartoonActivity.class, R.id.btnEditorFemale));
        assertOpeningHairIn(AvatarConfig.hairWomanIds);
        GroupPhotoActivity fromGirl = groupFrom(girl, R.id.group);
        choose(fromGirl, 1, 23);
        assertEquals("javascript:hairChange('10023')", lastUrl(fromGirl));

        GroupPhotoActivity fromWorldCup = groupFrom(start(WorldCupActivity.class, R.id.btnWorldCup).visible().get(), R.id.mi);
        choose(fromWorldCup, 1, 26);
        assertEquals("javascript:hairChange('26')", lastUrl(fromWorldCup));
    }

    @Test
    public void galleryPicksTheGroupBackground() throws Exception {
        Gallery gallery = group.findViewById(R.id.gallery);
        // Ten backgrounds are offered, and gallery position 3 is both sent and stored as 4.
        assertEquals(10, gallery.getAdapter().getCount());
        gallery.performItemClick(null, 3, 3);
        assertEquals("javascript:backgroundChange2(4)", lastUrl(group));
        assertEquals(4, AvatarConfig.currentState.getJSONObject("background").getInt("id"));
    }

    @Test
    public void saveMarksTheFileAsAGroupPhoto() {
        click(R.id.btnSave);
        File folder = new File(Environment.getExternalStorageDirectory(), "Comicface");
        // A group save ends its file name in group.png and still writes the .out state file beside
        // it.
        String[] pngs = folder.list((dir, name) -> name.endsWith("group.png"));
        assertEquals(1, pngs.length);
        assertTrue(new File(folder, pngs[0].replace(".png", ".out")).isFile());
    }

    @Test
    public void shareDialogSetsTheQqAvatarOrAContactPhoto() {
        click(R.id.btnShare);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("QQ头像", dialog.getListView().getAdapter().getItem(0));
        // Entry 2 goes to the contact chooser with image bytes; entry 0 leaves one file under the
        // app's files folder.
        shadowOf(dialog).clickOnItem(2);
        Intent contacts = next(group);
        assertEquals(ChooseContactActivity.class.getName(), shown(contacts));
        assertTrue(contacts.getByteArrayExtra("imageBytes").length > 0);

        click(R.id.btnShare);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals(1, new File(group.getFilesDir(), "tencent").list().length);
    }

    @Test
    public void backClosesTheEditor() throws Exception {
        // Back finishes the group screen and plays the back sound.
        click(R.id.btnBackIndex);
        assertTrue(group.isFinishing());
        assertTrue(HomeTest.sounds(group).wasResourcePlayed(R.raw.back));
    }
}
