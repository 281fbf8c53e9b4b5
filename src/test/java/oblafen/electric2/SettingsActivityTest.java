/*
 * Exercises the settings screen under Robolectric, reached the way a user reaches it from the main
 * screen. Every test first calls openSettings, which builds MainActivity, presses back, picks the
 * third dialog item and builds SettingsActivity from the intent that was started. Tests then tap
 * rows through click and check summaries, started intents, toasts, or how the still-running main
 * screen draws and vibrates. The static AdFreeManager.instance is cleared around each test so no
 * value crosses between tests. The stroke recorder, store-page check and package install come from
 * MainActivityTest.
 */
package oblafen.electric2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotix.AdFreeManager;
import com.lorvotix.DimenRes;

import oblafen.promotion.PromotionAdapter;
import oblafen.promotion.PromotionLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Both are null until openSettings runs, so helpers such as fingerDownOnMain and preference
     * need it called first.
     */
    private MainActivity main;
    private SettingsActivity settings;

    @Before
    public void setUp() {
        AdFreeManager.instance = null;
    }

    @After
    public void tearDown() {
        AdFreeManager.instance = null;
    }

    /** Opens Settings from the back menu of a running MainActivity. */
    private void openSettings() {
        // setup() carries the activity through create, start and resume, so its back handling and
        // views are live.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        // Item index 2 of the dialog that back press shows is the entry that starts
        // SettingsActivity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // Reusing the started intent gives SettingsActivity exactly the component and extras
        // MainActivity sent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /**
     * findPreference is deprecated on this screen's preference API, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    private Preference preference(String key) {
        return settings.findPreference(key);
    }

    /** Taps the preference's row in the settings list. */
    private void click(String key) {
        ListView list = settings.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by identity with the Preference object, so only the exact instance
            // counts, not one that compares equal.
            if (list.getAdapter().getItem(i) == preference(key)) {
                // A fresh row view and the position as id are enough for the list's item-click
                // listener, which is how preferences react to taps.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // Fails the test at once when no visible row holds the preference, instead of silently
        // tapping nothing.
        throw new AssertionError("no row for " + key);
    }

    private ElectricView fingerDownOnMain() {
        ElectricView view = (ElectricView) main.findViewById(R.id.electric);
        long now = SystemClock.uptimeMillis();
        // A single down event at (40, 40) with no meta state, down time equal to event time,
        // starts a touch on the main screen so it draws and may vibrate.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 40, 0));
        return view;
    }

    @Test
    public void colourChoiceShowsInTheSummaryAndTheMainScreen() {
        openSettings();
        // With no choice stored yet the summary reads Random.
        assertEquals("Random", preference("electric_color").getSummary());

        click("electric_color");
        AlertDialog dialog = (AlertDialog) ((DialogPreference) preference("electric_color")).getDialog();
        // Index 3 of the colour list is the Blue entry, as the summary asserted below shows.
        dialog.getListView().performItemClick(null, 3, 3);
        // The host leaves the dismissal that the tap posts to the window unrun, so it is done here.
        dialog.dismiss();
        // Runs the work that dismissing queued on the main looper, so the stored choice and the
        // new summary are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Blue", preference("electric_color").getSummary());

        ElectricView view = fingerDownOnMain();
        MainActivityTest.RecordingCanvas canvas = new MainActivityTest.RecordingCanvas();
        view.draw(canvas);
        // Checked first so the colour loop cannot pass by drawing no strokes at all.
        assertFalse(canvas.strokeColors.isEmpty());
        for (int color : canvas.strokeColors)
            assertEquals(Color.BLUE, color);
    }

    @Test
    public void vibrationSwitchShowsOnOffAndTheMainScreenFollows() {
        openSettings();
        assertEquals("Vibration on", preference("vibration").getSummary());

        click("vibration");
        // One tap flips the switch from its default on to off, and the summary follows.
        assertEquals("Vibration off", preference("vibration").getSummary());

        fingerDownOnMain();
        // The main screen reads the same stored setting, so a touch there no longer vibrates.
        assertFalse(shadowOf((Vibrator) main.getSystemService(MainActivity.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void withoutAVibratorTheSwitchIsDisabledWithItsNote() {
        // Set before openSettings so the screen is built already seeing a device without a
        // vibrator.
        shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(MainActivity.VIBRATOR_SERVICE))
                .setHasVibrator(false);
        openSettings();
        assertFalse(preference("vibration").isEnabled());
        assertEquals("No vibrator is available.", preference("vibration").getSummary());
    }

    @Test
    public void rateOpensTheStorePageOrSaysTheStoreIsMissing() {
        openSettings();
        click("rate");
        MainActivityTest.assertStorePage("oblafen.electric2", shadowOf(settings).getNextStartedActivity());

        // From here Robolectric throws ActivityNotFoundException for intents nothing resolves, so
        // the second tap must take the fallback path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The same row now has no store to open and shows a toast instead.
        click("rate");
        assertEquals("Google Play is not available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackSendsAMailtoChooserOrSaysMailIsMissing() {
        openSettings();
        click("feedback");
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent message = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, message.getAction());
        String mailto = message.getData().toString();
        assertTrue(mailto, mailto.startsWith("mailto:feedback@example.com?subject=Electric 1.0 feedback&body="));
        // indexOf finds the start of "&body=", and adding its 6 characters skips to the body
        // itself, which is then decoded.
        String body = Uri.decode(mailto.substring(mailto.indexOf("&body=") + 6));
        assertTrue(body, body.contains("Please keep the details below"));
        assertTrue(body, body.contains("Android: "));
        // The test locale is English, so the body names that language.
        assertTrue(body, body.contains("Language: English"));

        // As in the rate test, unresolvable intents now fail, so the tap falls back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click("feedback");
        assertEquals("Email client is not available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsListsThePromotedAppsWithTheirIcons() {
        openSettings();
        click("more_apps");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hot apps now", shadowOf(dialog).getTitle().toString());
        ListView list = dialog.getListView();
        // The bundled promotion list holds two apps, in the order named below.
        assertEquals(2, list.getAdapter().getCount());
        int size = settings.getResources().getDimensionPixelSize(DimenRes.promotion_icon_size);
        String[] names = {"Laser Pointer Simulator", "Hair Clipper"};
        for (int i = 0; i < names.length; i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals(names[i], row.getText().toString());
            // Index 0 of the compound drawables is the one left of the text.
            Drawable icon = row.getCompoundDrawables()[0];
            // Icons are scaled to a square of promotion_icon_size pixels starting at the origin.
            assertEquals(new Rect(0, 0, size, size), icon.getBounds());
        }
    }

    @Test
    public void aTapOnAPromotedAppStartsItOrOpensItsStorePage() throws Exception {
        // Registering the package before settings opens makes the first promoted app launchable.
        ComponentName laser = MainActivityTest.install("oblafen.laser");
        openSettings();
        click("more_apps");
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        // Row 0 is installed, so the tap starts that app's component directly.
        assertEquals(laser, shadowOf(settings).getNextStartedActivity().getComponent());

        // Each tap builds a new dialog, so the latest one is fetched again.
        click("more_apps");
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        // Row 1 is not installed, so the tap falls back to its store page.
        MainActivityTest.assertStorePage("zds.hair", shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void aMissingPromotionListGivesAnEmptyList() {
        openSettings();
        // A promotion key with no list behind it yields an adapter with zero rows rather than an
        // error.
        assertEquals(0, new PromotionAdapter(PromotionLoader.loadPromotions("none", settings), settings).getCount());
    }
}
