/*
 * Robolectric tests for the recorder screen that feed generated samples to the microphone through
 * ShadowAudioRecord, let the screen write WAV files into a temporary folder swapped in over its
 * audioDir field, and then parse those files. Recording reads on a thread of its own, so
 * startRecording uses real sleeps while idling the main looper until every sample is read and the
 * timer text matches. Every MediaPlayer the screen makes is collected by a create listener, and
 * player() checks the newest one for its data source and state. The voice checks find the
 * strongest frequency of each changed file with a Goertzel filter and compare it with a semitone
 * shift of 440 Hz.
 */
package com.sollero.comicface;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.sollero.comicface.cartoon.RecordActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recorder screen (jobs 21-24): record, play, the three voices through SoundTouch, text, share. */
@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

    /**
     * The rate the WAV header must carry and the rate sine and dominantHz assume.
     */
    static final int RATE = 44100;

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private ActivityController<RecordActivity> screen;
    private RecordActivity activity;
    private String dir;
    /**
     * Filled in order of creation by the create listener set up in setUp.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // Every data source is given 1000 ms of length and no preparation delay, so prepare
        // finishes at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        screen = Robolectric.buildActivity(RecordActivity.class).setup();
        activity = screen.get();
        // The app's folder is /sdcard/lianman_audio/, a device path: on the host it is a temporary one.
        dir = tmp.getRoot().getAbsolutePath() + "/";
        // The field is swapped after setup and before anything is recorded; the trailing slash is
        // kept because the tests join paths as dir + file.
        ReflectionHelpers.setField(activity, "audioDir", dir);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void press(int id) {
        // Only a down is sent, with no up, so the voice buttons are expected to act on the press
        // itself.
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private static short[] sine(double hz, int count) {
        short[] s = new short[count];
        for (int i = 0; i < count; i++) {
            // An amplitude of 12000 stays inside the short range; e.g. sine(440, RATE / 2) is half
            // a second of 440 Hz.
            s[i] = (short) (12000 * Math.sin(2 * Math.PI * hz * i / RATE));
        }
        return s;
    }

    /**
     * Counts every read call, empty ones included, so a count that stops rising shows the
     * recording thread has stopped reading.
     */
    private final AtomicInteger reads = new AtomicInteger();

    /** Records fed through the microphone with the record button, stopping once the timer shows shownTime. */
    private void record(short[] fed, String shownTime) throws InterruptedException {
        startRecording(fed, shownTime);
        // The second tap on record stops the recording started above.
        click(R.id.btnRecord);
    }

    /** Taps record and waits until fed has been read and the timer shows shownTime. */
    private void startRecording(short[] fed, String shownTime) throws InterruptedException {
        AtomicInteger pos = new AtomicInteger();
        ShadowAudioRecord.setSourceProvider(audioRecord -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                reads.incrementAndGet();
                // n is what is left of fed, capped at the size asked for; once fed is used up n is
                // 0 and the read parks 5 ms and returns 0, so the recording thread does not spin.
                int n = Math.min(size, fed.length - pos.get());
                if (n <= 0) {
                    LockSupport.parkNanos(5_000_000); // a blocking read waits for the microphone
                    return 0;
                }
                System.arraycopy(fed, pos.get(), data, offset, n);
                pos.addAndGet(n);
                return n;
            }
        });
        click(R.id.btnRecord);
        TextView time = activity.findViewById(R.id.time);
        // At most 1000 rounds of 10 ms, about ten seconds; on timeout the loop just ends and the
        // assertions that follow fail instead.
        for (int i = 0; i < 1000 && (pos.get() < fed.length || !time.getText().toString().equals(shownTime)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle(); // the timer's ticks
        }
    }

    /** The samples of a mono 16-bit 44.1 kHz WAV file whose header gives the file's real sizes. */
    private static short[] samples(File wav) throws Exception {
        // Header fields are read little-endian, as WAV stores them.
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        int length = b.capacity();
        // Offset 4 holds the RIFF size, which is the file length minus 8.
        assertEquals(length - 8, b.getInt(4));
        assertEquals(0x10001, b.getInt(20)); // PCM, mono
        assertEquals(RATE, b.getInt(24));
        // Offset 40 holds the data size: all bytes after the 44-byte header.
        assertEquals(length - 44, b.getInt(40));
        // Two bytes a sample, so e.g. a 50-byte file holds (50 − 44) / 2 = 3 samples.
        short[] s = new short[(length - 44) / 2];
        ((ByteBuffer) b.position(44)).asShortBuffer().get(s);
        return s;
    }

    /** The strongest frequency (1 Hz steps, Goertzel) in a stretch from the middle of the sound. */
    private static int dominantHz(short[] s) {
        // 8192 samples from a quarter of the way in, so s needs at least 10923 samples (s.length /
        // 4 + 8192); one second at RATE is 44100.
        int from = s.length / 4, n = 8192, best = 0;
        double bestPower = -1;
        for (int hz = 100; hz <= 1500; hz++) {
            // Each of the 1401 frequencies from 100 to 1500 Hz runs its own filter with
            // coefficient 2·cos(2πf / RATE).
            double w = 2 * Math.cos(2 * Math.PI * hz / RATE), s1 = 0, s2 = 0;
            for (int i = 0; i < n; i++) {
                double s0 = s[from + i] + w * s1 - s2;
                s2 = s1;
                s1 = s0;
            }
            // The squared magnitude at hz; the highest one wins and ties keep the lower frequency.
            double power = s1 * s1 + s2 * s2 - w * s1 * s2;
            if (power > bestPower) {
                bestPower = power;
                best = hz;
            }
        }
        return best;
    }

    private MediaPlayer player() { // the one made last
        return players.get(players.size() - 1);
    }

    private void assertPlays(String file) {
        // The data source must be exactly the folder path plus the file name.
        assertEquals(DataSource.toDataSource(dir + file), shadowOf(player()).getDataSource());
        assertTrue(player().isPlaying());
    }

    @Test
    public void recordThenStopKeepsTheMicrophoneSamplesAndTheTimerCounts() throws Exception {
        // Half a second of 440 Hz is fed, and the timer is expected to show "00:01" once stopped.
        short[] fed = sine(440, RATE / 2);
        record(fed, "00:01");

        // The saved file must hold exactly the samples fed, none lost or added.
        assertArrayEquals(fed, samples(new File(dir, "source.wav")));
        assertEquals("00:01", ((TextView) activity.findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void theSixtySecondLimitEndsTheRecordingAndLeavingStopsTheTimer() throws Exception {
        short[] fed = sine(440, RATE / 4);
        TextView time = activity.findViewById(R.id.time);
        time.setText(""); // so that the wait sees the timer's first tick, not the layout's 00:00
        startRecording(fed, "00:00");
        Handler ticks = ReflectionHelpers.getField(activity, "uiHandler");
        ticks.sendEmptyMessage(60); // the timer's tick a minute in
        shadowOf(Looper.getMainLooper()).idle();
        // Tick 60 shows one minute and ends the recording with the limit toast.
        assertEquals("01:00", time.getText().toString());
        assertEquals("不能大于60s", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(fed, samples(new File(dir, "source.wav")));
        // The read count is taken and checked again 50 ms later; an unchanged count shows the
        // limit stopped reading from the microphone.
        int read = reads.get();
        Thread.sleep(50);
        assertEquals(read, reads.get());

        // A second recording is left running while the screen is closed and destroyed; the file
        // must still hold the fed samples, and after 1.5 s the timer must not have moved off
        // "00:00".
        startRecording(fed, "00:00");
        click(R.id.btnBack);
        screen.pause().stop().destroy();
        assertArrayEquals(fed, samples(new File(dir, "source.wav")));
        Thread.sleep(1500); // past the next tick
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00", time.getText().toString());
    }

    @Test
    public void wavHeaderIsWrittenWithTheRealSizesAtStop() throws Exception {
        // Three samples of 2 bytes each give a 6-byte data chunk.
        record(new short[] {1, -2, 0x1234}, "00:00");

        // The whole 50-byte file: a RIFF size of 36 + 6 = 42, a 16-byte fmt chunk, a byte rate of
        // RATE × 2, block align 2 with 16 bits (0x100002) and a data size of 6, followed by the
        // three samples.
        ByteBuffer wav = ByteBuffer.allocate(50).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes())
                .putInt(36 + 6).put("WAVEfmt ".getBytes()).putInt(16).putInt(0x10001) // PCM, mono
                .putInt(RATE).putInt(RATE * 2).putInt(0x100002).put("data".getBytes()).putInt(6) // 2 bytes a frame, 16 bits
                .putShort((short) 1).putShort((short) -2).putShort((short) 0x1234);
        assertArrayEquals(wav.array(), Files.readAllBytes(new File(dir, "source.wav").toPath()));
    }

    @Test
    public void originalAndVoicesPlayAndReplayPlaysTheLastVoiceUntilStopped() throws Exception {
        // One second of 440 Hz gives dominantHz enough samples.
        record(sine(440, RATE), "00:00");
        click(R.id.original);
        assertPlays("source.wav");
        // From here the player keeps to MediaPlayer's state rules as on a device.
        shadowOf(player()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);

        String[] voices = {"zhengtai", "luoli", "dashu"};
        // zhengtai +4 semitones is 440 × 2^(4/12) ≈ 554.4 Hz, luoli +9 ≈ 740.0 Hz, dashu −4 ≈
        // 349.2 Hz.
        int[] ids = {R.id.zhengtai, R.id.luoli, R.id.dashu}, semitones = {4, 9, -4};
        for (int i = 0; i < 3; i++) {
            press(ids[i]);
            short[] changed = samples(new File(dir, voices[i] + ".wav"));
            double expected = 440 * Math.pow(2, semitones[i] / 12.0);
            // The 1% tolerance is about 5.5 Hz at 554 Hz, so a shift off by one semitone (about
            // 6%) fails.
            assertEquals(voices[i], expected, dominantHz(changed), expected * 0.01);
            assertPlays(voices[i] + ".wav");
        }

        click(R.id.record); // shows the replay button
        // Replay plays the last voice pressed, dashu.
        click(R.id.record1);
        assertPlays("dashu.wav");
        // Stopping must leave the newest player in the STOPPED state.
        click(R.id.record2);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player()).getState());
    }

    @Test
    public void theOriginalWithNothingRecordedStartsNothing() {
        // the player keeps to MediaPlayer's state rules, and finds no file to play
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            players.add(player);
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        });
        // setDataSource on the source file throws IOException, so the player must stay IDLE
        // instead of being prepared or started.
        ShadowMediaPlayer.addException(DataSource.toDataSource(dir + "source.wav"), new IOException("no file"));
        click(R.id.original);
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(player()).getState());
    }

    @Test
    public void worldCupTunePlays() throws Exception {
        click(R.id.worldcup);
        // Up to 500 rounds of 10 ms for the tune's player to show up.
        for (int i = 0; i < 500 && (players.isEmpty() || shadowOf(player()).getSourceResId() != R.raw.wordcup); i++) {
            Thread.sleep(10); // it plays from a thread of its own
        }
        assertEquals(R.raw.wordcup, shadowOf(player()).getSourceResId());
        assertTrue(player().isPlaying());
    }

    @Test
    public void okCopiesTheTextAndWechatGetsTheChosenVoiceAndBackCloses() throws Exception {
        ((EditText) activity.findViewById(R.id.editInput)).setText("我的声音");
        // OK copies the typed text into the text view.
        click(R.id.btnOk);
        assertEquals("我的声音", ((TextView) activity.findViewById(R.id.edit_text)).getText().toString());

        ShareSDK.initSDK(activity); // done by the home screen before the recorder opens
        record(sine(440, RATE / 4), "00:00");
        press(R.id.dashu);
        click(R.id.btnShare);
        // Sharing leaves exactly one folder in the share library's cache.
        File[] shares = new File(cn.sharesdk.framework.utils.R.getCachePath(activity, "shares")).listFiles();
        assertEquals(1, shares.length);
        // The share's properties must name the Wechat platform.
        assertTrue(new String(Files.readAllBytes(new File(shares[0], "share.properties").toPath())).contains("platform=Wechat"));
        // The shared sound must be a byte-for-byte copy of the dashu file.
        assertArrayEquals(Files.readAllBytes(new File(dir, "dashu.wav").toPath()),
                Files.readAllBytes(new File(shares[0], "dashu.wav").toPath()));

        click(R.id.btnBack);
        // Back closes the recorder.
        assertTrue(activity.isFinishing());
    }
}
