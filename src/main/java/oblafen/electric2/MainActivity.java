/*
 * Hosts the lightning view and plays sound, with optional vibration, while the screen is touched.
 * As the view's TapListener, it starts the next asset sound and vibration on the first finger
 * down, and it pauses both on the last finger up. It listens for preference changes so that the
 * color and vibration settings apply without a restart. The back key opens a menu whose choices
 * MenuClickListener handles.
 */
package oblafen.electric2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.os.Vibrator;

import com.lorvotix.AdFreeManager;
import com.lorvotix.AppUtils;
import com.lorvotix.AssetPlayer;

import java.io.File;
import java.util.Collections;

public class MainActivity extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener, TapListener {
    private Vibrator getVibrator() {
        return ((Vibrator) getSystemService(VIBRATOR_SERVICE));
    }

    private boolean vibrate;
    private AssetPlayer player;
    private ElectricView electricView;

    @Override
    public final void onTapDown() {
        try {
            // Move to the next sound, reshuffling once every sound has been played
            player.index++;
            if (player.index >= player.files.size()) {
                player.index = 0;
                Collections.shuffle(player.files);
            }
            // MediaPlayer has to return to its idle state before it accepts a new data source.
            player.mediaPlayer.reset();
            AssetFileDescriptor descriptor = player.context.getAssets()
                    .openFd(player.folder + File.separator + player.files.get(player.index));
            player.mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // The platform lets the descriptor be closed once setDataSource returns.
            descriptor.close();
            player.mediaPlayer.setLooping(player.looping);
            // prepare runs synchronously, so start can follow it directly.
            player.mediaPlayer.prepare();
            player.mediaPlayer.start();
        } catch (Exception e) {
            // Any failure in loading or playing shows a toast. Vibration below still runs.
            AppUtils.showExceptionToast(e, player.context);
        }
        if (vibrate) {
            // The pattern waits 0 ms and then vibrates for 10 s. Repeat index 0 loops it, so the
            // vibration lasts until onTapUp cancels it.
            getVibrator().vibrate(new long[]{0, 10000}, 0);	
        }
    }

    /**
     * MenuClickListener calls this. If launching throws for any reason, the market page for the
     * package opens instead.
     */
    protected final void launchPackage(String proposedPackageName) {
        try {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(proposedPackageName);
            startActivity(launchIntent);
        } catch (Exception e) {
            AppUtils.openMarket(proposedPackageName, this);
        }
    }

    @Override
    public final void onTapUp() {
        // The pause runs only while playing, which also covers the case where onTapDown failed to
        // prepare a sound.
        if (player.mediaPlayer.isPlaying()) {
            player.mediaPlayer.pause();
        }
        if (vibrate) {
            getVibrator().cancel();
        }
        AdFreeManager.getInstance(this.getApplicationContext()).onAdOpportunity();
    }

    @Override
    public void onBackPressed() {
        // Opens the menu dialog by id. The managed dialog is created in onCreateDialog the first
        // time and reused after that.
        showDialog(40823);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.main);
        electricView = findViewById(R.id.electric);
        electricView.setOnTapListener(this);
        player = new AssetPlayer(this, "MBVHuOGS1NCT9pnNsWZF");
        vibrate = SettingsActivity.isVibrationEnabled(this);
        electricView.setColor(SettingsActivity.getElectricColor(this));
        // The listener stays registered for the activity's lifetime and is removed in onDestroy.
        SettingsActivity.getPreferences(this).registerOnSharedPreferenceChangeListener(this);
        // With no instance yet, getInstance creates one and reports an opportunity. An existing
        // instance just loads an ad.
        if (AdFreeManager.instance == null) {
            AdFreeManager.getInstance(getApplicationContext()).onAdOpportunity();
        } else {
            AdFreeManager.instance.loadAd();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
        case 40823:
            // The order of these items must match the positions 0–3 handled in MenuClickListener.
            String[] items = new String[] {
                    "Laser Pointer Simulator", "Hair Clipper", "Settings", "Quit"
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.app_name).setItems(items, new MenuClickListener(this));

            dialog = builder.create();
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        // The player is released and nulled here, so tap callbacks must not run after this point.
        player.mediaPlayer.release();
        player.mediaPlayer = null;
        SettingsActivity.getPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // These keys match the ones SettingsActivity writes.
        if ("electric_color".equals(key)) {
            electricView.setColor(SettingsActivity.getElectricColor(this));
        } else if ("vibration".equals(key)) {
            vibrate = SettingsActivity.isVibrationEnabled(this);
        }
    }
}
