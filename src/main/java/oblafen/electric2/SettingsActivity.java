/*
 * Shows the app settings and exposes static readers that MainActivity uses, so both sides read one
 * named SharedPreferences file with the same defaults. onCreate binds the preference screen to
 * that file, wires the click actions and fills in the summaries. A change listener is registered
 * in onResume and removed in onPause, so the summaries follow changes while the screen is shown.
 * onPreferenceClick dispatches on the key to rating, feedback email or the app promotion dialog.
 */
package oblafen.electric2;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.telephony.TelephonyManager;

import com.lorvotix.AppUtils;
import com.lorvotix.StringRes;

import java.util.List;
import java.util.Locale;

import oblafen.promotion.PromotionAdapter;
import oblafen.promotion.PromotionClickListener;
import oblafen.promotion.PromotionItem;
import oblafen.promotion.PromotionLoader;

public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public static SharedPreferences getPreferences(Context context) {
        // This file name must equal the one used in onCreate, onResume and onPause. Otherwise the
        // screen and its readers would use different files.
        return context.getSharedPreferences("oblafen.electric2.SettingsActivity", Context.MODE_PRIVATE);
    }

    private void updateColorSummary() {
        findPreference("electric_color").setSummary(getElectricColor(this));
    }

    public static String getElectricColor(Context context) {
        SharedPreferences prefs = getPreferences(context);
        // The default "Random" puts ElectricView in its per-frame random color mode.
        return prefs.getString("electric_color", "Random");
    }

    private void updateVibrationSummary() {
        findPreference("vibration").setSummary(isVibrationEnabled(this) ? "Vibration on" : "Vibration off");
    }

    public static boolean isVibrationEnabled(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getBoolean("vibration", true);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // This must run before addPreferencesFromResource so the preferences load from and save to
        // the shared file.
        getPreferenceManager().setSharedPreferencesName("oblafen.electric2.SettingsActivity");
        addPreferencesFromResource(R.xml.settings);
        findPreference("rate").setOnPreferenceClickListener(this);
        findPreference("more_apps").setOnPreferenceClickListener(this);
        findPreference("feedback").setOnPreferenceClickListener(this);
        updateColorSummary();
        Preference vibration = findPreference("vibration");
        boolean hasVibration;
        // hasVibrator exists only from Honeycomb on. Older devices are assumed to have a vibrator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            hasVibration = ((Vibrator) getSystemService(VIBRATOR_SERVICE)).hasVibrator();
        } else {
            hasVibration = true;
        }
        // A disabled vibration preference can't be toggled, and the summary then explains why.
        vibration.setEnabled(hasVibration);
        if (hasVibration) {
            updateVibrationSummary();
        } else {
            vibration.setSummary("No vibrator is available.");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with the registration in onResume, so no summary updates run while the screen
        // is paused.
        getSharedPreferences("oblafen.electric2.SettingsActivity", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        if ("rate".equals(key)) {
            AppUtils.openMarket(getPackageName(), this);
        } else if ("feedback".equals(key)) {
            try {
                Intent messageIntent = new Intent(Intent.ACTION_SENDTO);
                StringBuilder uri = new StringBuilder();
                // The result has the form "mailto:address?subject=AppName 1.2 feedback&body=…".
                // Only the body is percent-encoded.
                uri.append("mailto:" + AppUtils.getStringResource(StringRes.feedback_email, this));
                uri.append(String.format("?subject=%s %s feedback", AppUtils.getStringResource(StringRes.app_name, this), AppUtils.getVersionName(this)));

                StringBuilder body = new StringBuilder("&body=");
                StringBuilder content = new StringBuilder("\n\n------------------------------\n");
                content.append("Please keep the details below to help us know your feedback better:\n");
                content.append("Android: " + Build.VERSION.RELEASE + "\n");
                content.append("Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\n");

                TelephonyManager teleManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
                // getSimCountryIso gives a code such as "de", which Locale renders in English as
                // "Germany". An empty code or name leaves the country line out.
                String countryCode = teleManager.getSimCountryIso();
                String countryName = null;
                if (!AppUtils.isNullOrEmpty(countryCode)) {
                    Locale simCountry = new Locale("", countryCode);
                    countryName = simCountry.getDisplayCountry(Locale.ENGLISH);
                    if (AppUtils.isNullOrEmpty(countryName)) {
                        countryName = null;
                    }
                }
                if (countryName != null) {
                    content.append("Country: " + countryName + "\n");
                }
                String language = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH);
                if (AppUtils.isNullOrEmpty(language)) {
                    language = null;
                }
                if (language != null) {
                    content.append("Language: " + language + "\n");
                }
                content.append("------------------------------\n\n");

                // Uri.encode escapes the newlines and spaces so the whole body stays one URI
                // component.
                body.append(Uri.encode(content.toString()));
                uri.append(body.toString());

                messageIntent.setData(Uri.parse(uri.toString()));
                startActivity(Intent.createChooser(messageIntent, "Send feedback"));
            } catch (ActivityNotFoundException noEmailClientError) {
                AppUtils.showToast("Email client is not available.", this);
            }
        } else if ("more_apps".equals(key)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            // Retrieve the list of promotion items
            List<PromotionItem> items = PromotionLoader.loadPromotions("apps", this);

            dialogBuilder.setAdapter(new PromotionAdapter(items, this), new PromotionClickListener(items, this));
            dialogBuilder.setTitle("Hot apps now");
            // A null listener means the button just dismisses the dialog.
            dialogBuilder.setPositiveButton("Close", null);
            dialogBuilder.create().show();
        }
        // Returning true marks every click as handled, including keys that match no branch.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSharedPreferences("oblafen.electric2.SettingsActivity", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Updates the summaries when values change, for example after a preference is toggled on
        // this screen.
        if ("electric_color".equals(key)) {
            updateColorSummary();
        } else if ("vibration".equals(key)) {
            updateVibrationSummary();
        }
    }
}
