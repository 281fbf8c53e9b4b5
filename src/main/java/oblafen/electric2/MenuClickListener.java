/*
 * Handles the main menu by item position. Positions 0 and 1 launch another app through
 * launchPackage, 2 opens SettingsActivity, and 3 finishes the activity. The positions follow the
 * order of the items array in MainActivity.onCreateDialog.
 */
package oblafen.electric2;

import android.content.DialogInterface;
import android.content.Intent;

final class MenuClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (which) {
        case 0:
            activity.launchPackage("oblafen.laser");
            break;
        case 1:
            activity.launchPackage("zds.hair");
            break;
        case 2:
            activity.startActivity(new Intent(activity, SettingsActivity.class));
            break;
        case 3:
            activity.finish();
            break;
        }
    }
}
