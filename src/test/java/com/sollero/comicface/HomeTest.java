/*
 * Robolectric tests that drive the splash, home and World Cup menu screens by clicking their
 * views, then check which activity each click started, the "soundswitch" preference, the static
 * AppState flags and which raw sounds the SoundPlayer singleton played. Each test gets a fresh
 * home activity from openHome. Clicks go through click, which idles the main looper so posted work
 * and animations run before the assertions. The sounds helper reaches the player's private pool by
 * reflection, so Robolectric's shadow can report every sample played since the pool was made.
 */
package com.sollero.comicface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.sollero.comicface.avatar.AppState;
import com.sollero.comicface.cartoon.AboutusTeamActivity;
import com.sollero.comicface.cartoon.BallStarActivity;
import com.sollero.comicface.cartoon.CartoonActivity;
import com.sollero.comicface.cartoon.GroupPhotoActivity;
import com.sollero.comicface.cartoon.MainActivity;
import com.sollero.comicface.cartoon.PhotoAlbumActivity;
import com.sollero.comicface.cartoon.PlayfaceActivity;
import com.sollero.comicface.cartoon.SoundPlayer;
import com.sollero.comicface.cartoon.WelcomeActivity;
import com.sollero.comicface.cartoon.WorldCupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-6 and 18: the splash, the home screen and the World Cup menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Built fresh before every test; tests that open other screens build those activities from the
     * intents this one started.
     */
    MainActivity home;

    @Before
    public void openHome() {
        // AppState is static, so it is set before the activity is built: the home screen then
        // starts with sound on and the plus menu folded, whatever an earlier test left behind.
        AppState.enabled = true;
        AppState.menuExpanded = false;
        // visible() attaches the window so views are laid out and shown before they are clicked or
        // animated.
        home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /**
     * The same private preferences file the app uses; the tests write and read only its
     * "soundswitch" key here.
     */
    SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("comicface", Context.MODE_PRIVATE);
    }

    /** The player's pool, to ask Robolectric which samples it played. */
    static ShadowSoundPool sounds(Context context) throws Exception {
        // Reflection ties this helper to the private field name "soundPool"; renaming that field
        // makes every sound check throw.
        Field pool = SoundPlayer.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(SoundPlayer.getInstance(context)));
    }

    void click(int id) {
        home.findViewById(id).performClick();
        // Clicks may post work to the main thread, so the looper is drained before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent next() {
        // getNextStartedActivity removes the oldest recorded intent, so each call uses up one
        // start and the calls must follow the order of the clicks.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void splashReadsSoundSwitchThenOpensHomeAfter500ms() {
        // commit writes synchronously, so the value is stored before the splash reads it; false is
        // chosen so the read shows as AppState.enabled turning from openHome's true to false.
        prefs().edit().putBoolean("soundswitch", false).commit();
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertFalse(AppState.enabled);
        // 450 ms and then 50 ms more bracket the splash delay: nothing has started at 450 ms, and
        // home has started at 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void soundSwitchTogglesIconStateAndSavedPrefAndSoundsPlayOnlyWhileOn() throws Exception {
        ImageView sound = home.findViewById(R.id.imageview_soundswitch);
        // getCreatedFromResId tells which drawable the background was inflated from, which is how
        // the switch icon's state is read.
        assertEquals(R.drawable.sound_switch_on, shadowOf(sound.getBackground()).getCreatedFromResId());
        click(R.id.btnEditorMale);
        assertTrue(sounds(home).wasResourcePlayed(R.raw.boy));

        click(R.id.imageview_soundswitch);
        assertFalse(AppState.enabled);
        assertFalse(prefs().getBoolean("soundswitch", true));
        assertEquals(R.drawable.bt_homepage_sound_off, shadowOf(sound.getBackground()).getCreatedFromResId());
        // The count is read before the muted click and compared after it, so anything the player
        // counts while sound is off fails the test.
        int played = SoundPlayer.getInstance(home).getCount();
        click(R.id.btnEditorFemale);
        // Only the boy sample has played so far, so a false here shows the muted click played
        // nothing.
        assertFalse(sounds(home).wasResourcePlayed(R.raw.girl));
        assertEquals(played, SoundPlayer.getInstance(home).getCount());

        click(R.id.imageview_soundswitch);
        assertTrue(AppState.enabled);
        assertTrue(prefs().getBoolean("soundswitch", false));
        assertEquals(R.drawable.sound_switch_on, shadowOf(sound.getBackground()).getCreatedFromResId());
        click(R.id.btnEditorFemale);
        assertTrue(sounds(home).wasResourcePlayed(R.raw.girl));
    }

    @Test
    public void plusMenuSlidesTheThreeButtonsOutAndBack() {
        int[] buttons = {R.id.feedback, R.id.share, R.id.praise};
        click(R.id.imageview_add);
        for (int id : buttons) {
            View button = home.findViewById(id);
            assertEquals(View.VISIBLE, button.getVisibility());
            // Opening the menu gives each button exactly one animation.
            assertEquals(1, shadowOf(button).getAnimations().size());
        }
        // One second lets the slide-out run to its end before the menu is closed again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(R.id.imageview_add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int id : buttons) {
            View button = home.findViewById(id);
            // After closing, each button has had two animations, out and back, and ends invisible.
            assertEquals(2, shadowOf(button).getAnimations().size());
            assertEquals(View.INVISIBLE, button.getVisibility());
        }
    }

    @Test
    public void homeButtonsOpenTheirScreensWithTheirSounds() throws Exception {
        click(R.id.btnPhotoAlbum);
        assertEquals(PhotoAlbumActivity.class.getName(), next().getComponent().getClassName());
        click(R.id.btnWorldCup);
        assertEquals(WorldCupActivity.class.getName(), next().getComponent().getClassName());
        // The loading sound is checked right after the World Cup click that should play it.
        assertTrue(sounds(home).wasResourcePlayed(R.raw.loading_new1));
        click(R.id.btnEditorMale);
        Intent boy = next();
        assertEquals(CartoonActivity.class.getName(), boy.getComponent().getClassName());
        // The "sex" extra is how the cartoon editor is told which figure to open.
        assertEquals("male", boy.getStringExtra("sex"));
        click(R.id.btnEditorFemale);
        assertEquals("female", next().getStringExtra("sex"));
        click(R.id.btnAboutus);
        Intent team = next();
        assertEquals(AboutusTeamActivity.class.getName(), team.getComponent().getClassName());
        assertTrue(sounds(home).wasResourcePlayed(R.raw.team));
        // The team page is built from the very intent home sent, so any extras it reads are the
        // ones home set.
        Activity page = Robolectric.buildActivity(AboutusTeamActivity.class, team).setup().get();
        page.findViewById(R.id.btnBackIndex).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void worldCupMenuOpensStarsGroupPhotoAndPlayFaceAndGoesBack() throws Exception {
        click(R.id.btnWorldCup);
        // The menu is built from the intent home started, as on a device.
        Activity menu = Robolectric.buildActivity(WorldCupActivity.class, next()).setup().get();
        menu.findViewById(R.id.star).performClick();
        assertEquals(BallStarActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.mi).performClick();
        Intent group = shadowOf(menu).getNextStartedActivity();
        assertEquals(GroupPhotoActivity.class.getName(), group.getComponent().getClassName());
        // The group photo screen is opened with "male" in the "sex" extra.
        assertEquals("male", group.getStringExtra("sex"));
        menu.findViewById(R.id.playface1).performClick();
        assertEquals(PlayfaceActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.btnBack).performClick();
        assertTrue(menu.isFinishing());
        // The back sound came from the menu but is looked up through home's context; this passes
        // only if both activities reach the same SoundPlayer pool.
        assertTrue(sounds(home).wasResourcePlayed(R.raw.back));
    }
}
