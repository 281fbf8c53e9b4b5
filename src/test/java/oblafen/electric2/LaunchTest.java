/*
 * Resolves the package's launcher intent through the package manager, builds whatever activity it
 * names, and checks that this is MainActivity showing an ElectricView under R.id.electric. Going
 * through the manifest's entry checks the launch path rather than assuming the class. The
 * after-step clears AdFreeManager.instance, because launching creates the shared manager.
 */
package oblafen.electric2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvotix.AdFreeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does: the manifest's launcher intent, resolved and started.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @After
    public void resetAds() {
        AdFreeManager.instance = null;
    }

    @Test
    public void launcherIntentOpensMainActivityWithTheElectricView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher entry names a class that is not an
        // activity, before anything is built.
        Class<? extends Activity> activityClass =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();

        assertEquals(MainActivity.class, activity.getClass());
        View view = activity.findViewById(R.id.electric);
        assertTrue(view instanceof ElectricView);
        assertTrue(view.isShown());
        // Informational output only; the width and height are whatever layout produced.
        System.out.println("Started " + activity.getClass().getName() + " showing "
                + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
    }
}
