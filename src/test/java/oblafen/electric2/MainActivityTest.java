/*
 * Exercises MainActivity and its ElectricView end to end under Robolectric. It covers sound and
 * vibration on touch, the vibration setting, cycling through the sounds in the SOUNDS asset
 * folder, the error toast, bolts drawn per pointer, the colour setting and the back-button menu.
 * setUp installs the MediaPlayer hooks before any activity exists, so every player the activity
 * creates lands in players and reports a known duration. Each test then calls start to launch the
 * activity. AdFreeManager.instance is cleared around each test because launching creates the
 * shared manager.
 */
package oblafen.electric2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.lorvotix.AdFreeManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Asset folder that holds the sounds; tests list it at run time rather than naming files.
     */
    static final String SOUNDS = "MBVHuOGS1NCT9pnNsWZF";

    /**
     * Filled by the create listener in creation order; tests take index 0 as the activity's
     * player.
     */
    private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ElectricView view;

    @Before
    public void setUp() {
        AdFreeManager.instance = null;
        // A file descriptor's source is named by its offset in the APK, which is the same for
        // every opening of one asset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Every source reports a 250 ms duration and no preparation delay, so preparing succeeds
        // without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));
        // Must be in place before start, because the activity creates its player while it is being
        // set up.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void tearDown() {
        AdFreeManager.instance = null;
    }

    private void start() {
        // setup runs create, start and resume, so the view is attached and ready for touches.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        view = (ElectricView) activity.findViewById(R.id.electric);
    }

    /** Sends one event whose pointers are given as id, x, y triples. */
    private void touch(int action, float... pointers) {
        // Integer division drops values that do not make up a full triple; for example, 7 floats
        // give 2 pointers.
        int count = pointers.length / 3;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = (int) pointers[3 * i];
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = pointers[3 * i + 1];
            coords[i].y = pointers[3 * i + 2];
        }
        long now = SystemClock.uptimeMillis();
        // Precisions of 1, and zeros for meta state, buttons, device, edge flags, source and
        // flags, give a plain event whose coordinates are used as they are.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void tap() {
        touch(MotionEvent.ACTION_DOWN, 0, 10, 10);
        touch(MotionEvent.ACTION_UP, 0, 10, 10);
    }

    private DataSource sourceOf(String name) throws IOException {
        // Opens the asset the same way as a descriptor, so that with the transform from setUp its
        // DataSource equals the one the player was given.
        AssetFileDescriptor descriptor = activity.getAssets().openFd(SOUNDS + "/" + name);
        return DataSource.toDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                descriptor.getLength());
    }

    private Vibrator vibrator() {
        return (Vibrator) activity.getSystemService(MainActivity.VIBRATOR_SERVICE);
    }

    @Test
    public void fingerDownPlaysAndVibratesAndFingerUpStopsBoth() {
        start();
        // The first player created is the activity's, made during start.
        MediaPlayer player = players.get(0);

        touch(MotionEvent.ACTION_DOWN, 0, 50, 60);
        // No toast means the sound opened without an error.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertTrue(player.isLooping());
        assertTrue(shadowOf(vibrator()).isVibrating());
        // A pattern of 0 then 10000 starts at once and vibrates for ten seconds, and the finger-up
        // below must stop it early.
        assertArrayEquals(new long[] {0, 10000}, shadowOf(vibrator()).getPattern());

        touch(MotionEvent.ACTION_UP, 0, 50, 60);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        assertFalse(shadowOf(vibrator()).isVibrating());

        // A parent taking the gesture stops both too.
        touch(MotionEvent.ACTION_DOWN, 0, 50, 60);
        touch(MotionEvent.ACTION_CANCEL, 0, 50, 60);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        assertFalse(shadowOf(vibrator()).isVibrating());
    }

    @Test
    public void vibrationOffInSettingsDoesNotVibrate() {
        // commit writes synchronously, so the setting is already stored when the activity starts.
        SettingsActivity.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("vibration", false).commit();
        start();
        touch(MotionEvent.ACTION_DOWN, 0, 50, 60);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        assertFalse(shadowOf(vibrator()).isVibrating());
    }

    @Test
    public void soundsCycleThroughTheFolderAndWrapAfterTheLast() throws Exception {
        start();
        // Listing the folder at run time keeps the test valid when sounds are added; at least two
        // sounds are needed to see a change between taps.
        String[] names = activity.getAssets().list(SOUNDS);
        assertTrue(names.length >= 2);
        Set<DataSource> all = new HashSet<DataSource>();
        for (String name : names)
            all.add(sourceOf(name));

        // Every round of taps plays each sound once, the first round in listed order.
        for (int round = 0; round < 3; round++) {
            Set<DataSource> played = new HashSet<DataSource>();
            for (int i = 0; i < names.length; i++) {
                tap();
                // Every tap reuses the same player, so its current data source is the sound that
                // this tap chose.
                DataSource source = shadowOf(players.get(0)).getDataSource();
                if (round == 0)
                    assertEquals(sourceOf(names[i]), source);
                played.add(source);
            }
            // Sets ignore order, so later rounds may play the sounds in any order, but
            // names.length taps matching the full set means each sound played exactly once.
            assertEquals(all, played);
        }
        // No toast across all the taps means every sound opened.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSoundThatCannotBeOpenedShowsTheExceptionToast() throws Exception {
        start();
        for (String name : activity.getAssets().list(SOUNDS))
            ShadowMediaPlayer.addException(sourceOf(name), new IOException("cannot play this"));
        touch(MotionEvent.ACTION_DOWN, 0, 50, 60);
        // The toast carries the exception's own message, not a fixed text.
        assertEquals("cannot play this", ShadowToast.getTextOfLatestToast());
    }

    /** Records each stroke's colour and counts the lines drawn, one list per frame. */
    static final class RecordingCanvas extends Canvas {
        final List<Integer> strokeColors = new ArrayList<Integer>();
        int lines;

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            lines++;
            // Every drawLine adds to lines, but only stroke-style paint records a colour, so other
            // lines are counted without a colour.
            if (paint.getStyle() == Paint.Style.STROKE)
                strokeColors.add(paint.getColor());
        }
    }

    private RecordingCanvas frame() {
        RecordingCanvas canvas = new RecordingCanvas();
        // view.draw reaches the overridden drawLine, so each frame's lines are recorded instead of
        // painted.
        view.draw(canvas);
        return canvas;
    }

    @Test
    public void boltsFollowEachFingerByPointerId() {
        start();
        // With no finger down, no bolts are drawn.
        assertEquals(0, frame().lines);

        touch(MotionEvent.ACTION_DOWN, 0, 100, 100);
        int oneFinger = frame().lines;
        assertTrue(oneFinger > 0);
        // While a finger is down each frame asks for the next.
        shadowOf(view).clearWasInvalidated();
        frame();
        assertTrue(shadowOf(view).wasInvalidated());

        // Pointer index 1 goes into the action's index bits, so this is the second finger, id 1,
        // going down while id 0 stays.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                0, 100, 100, 1, 200, 300);
        // Each finger draws the same number of lines, so two fingers give twice the count.
        assertEquals(2 * oneFinger, frame().lines);

        // The first finger lifts; the second keeps its bolts.
        touch(MotionEvent.ACTION_POINTER_UP, 0, 100, 100, 1, 200, 300);
        // The up carries index bits of 0, so the finger at index 0, id 0, lifts.
        assertEquals(oneFinger, frame().lines);

        touch(MotionEvent.ACTION_UP, 1, 200, 300);
        shadowOf(view).clearWasInvalidated();
        assertEquals(0, frame().lines);
        // With no finger left, nothing is drawn and the frame does not ask for another, so the
        // redraw loop stops.
        assertFalse(shadowOf(view).wasInvalidated());

        // A cancel ends every finger's bolts and the redraw loop at once.
        touch(MotionEvent.ACTION_DOWN, 0, 100, 100);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                0, 100, 100, 1, 200, 300);
        touch(MotionEvent.ACTION_CANCEL, 0, 100, 100, 1, 200, 300);
        shadowOf(view).clearWasInvalidated();
        assertEquals(0, frame().lines);
        assertFalse(shadowOf(view).wasInvalidated());
    }

    private Set<Integer> colorsOfOneFrame() {
        return new HashSet<Integer>(frame().strokeColors);
    }

    @Test
    public void colourSettingPicksHowBoltsAreColoured() {
        start();
        touch(MotionEvent.ACTION_DOWN, 0, 100, 100);
        // Two fingers give a frame enough bolts for the per-bolt colouring to show more than one
        // colour.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                0, 100, 100, 1, 200, 300);

        // The setting changes while the fingers are down, and the following frames must follow it
        // without a relaunch.
        SettingsActivity.getPreferences(activity).edit().putString("electric_color", "Red").commit();
        Set<Integer> seen = new HashSet<Integer>();
        // Ten frames, so one stray colour in any of them fails the single-colour check.
        for (int i = 0; i < 10; i++)
            seen.addAll(colorsOfOneFrame());
        assertEquals(Collections.singleton(Color.RED), seen);

        // Hybrid: a colour per bolt, so sixteen bolts in one frame are not all alike.
        SettingsActivity.getPreferences(activity).edit().putString("electric_color", "Hybrid").commit();
        assertTrue(colorsOfOneFrame().size() > 1);

        // Random: one colour per frame, changing between frames.
        SettingsActivity.getPreferences(activity).edit().putString("electric_color", "Random").commit();
        seen.clear();
        // Each frame must have exactly one colour, and over twenty frames at least two different
        // colours must appear.
        for (int i = 0; i < 20; i++) {
            Set<Integer> colors = colorsOfOneFrame();
            assertEquals(1, colors.size());
            seen.addAll(colors);
        }
        assertTrue(seen.size() > 1);
    }

    /**
     * Compares only the action and the market URI, so any extras or flags on the intent do not
     * matter.
     */
    static void assertStorePage(String packageName, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=" + packageName), intent.getData());
    }

    /** Installs an app with a launcher activity. */
    static ComponentName install(String packageName) throws Exception {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager packageManager =
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Both steps are needed: the activity entry together with a main, launcher filter is what
        // lets a launch intent resolve for the package.
        packageManager.addActivityIfNotPresent(component);
        packageManager.addIntentFilterForActivity(component, filter);
        return component;
    }

    @Test
    public void backShowsTheMenuAndItsItemsAct() throws Exception {
        start();
        // Back opens the menu instead of finishing, as the isFinishing checks below confirm.
        activity.onBackPressed();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadow = shadowOf(menu);
        assertEquals(activity.getString(R.string.app_name), shadow.getTitle().toString());
        // Items 0 and 1 are promotions, 2 opens settings and 3 quits.
        assertArrayEquals(new CharSequence[] {"Laser Pointer Simulator", "Hair Clipper", "Settings", "Quit"},
                shadow.getItems());

        // An installed app is started.
        ComponentName laser = install("oblafen.laser");
        shadow.clickOnItem(0);
        assertEquals(laser, shadowOf(activity).getNextStartedActivity().getComponent());

        // One not installed opens its store page.
        shadow.clickOnItem(1);
        assertStorePage("zds.hair", shadowOf(activity).getNextStartedActivity());

        shadow.clickOnItem(2);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        assertFalse(activity.isFinishing());
        shadow.clickOnItem(3);
        // Quit is the only item that finishes the activity, checked both before and after the tap.
        assertTrue(activity.isFinishing());
    }
}
