/*
 * Gathers static helpers for resource strings, the app version, toasts, opening a store page and
 * null-or-empty checks.
 */
package com.lorvotix;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

public final class AppUtils
{
	public static String getStringResource(int i, Context context) {
		return context.getResources().getString(i);
	}
	
	public static String getVersionName(Context context)
	{
		PackageInfo info;
		// This value is returned when the package lookup fails.
		String version = "1.0";
	    try {
	    info = context.getPackageManager()
				.getPackageInfo(context.getPackageName(), 0);
	    version = info.versionName;
	    } catch (PackageManager.NameNotFoundException e) { }
	    return version;
	}	
	
	public static void showToast(CharSequence text, Context context) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
	
	public static void showExceptionToast(Exception e, Context context) {
		// Shows the exception's message, not its class name.
		showToast(e.getMessage(), context);
	}
	
	public static void openMarket(String packageName, Context context) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, 
					Uri.parse(String.format("market://details?id=%s", packageName))));
		} catch (ActivityNotFoundException exception) {
			showToast("Google Play is not available.", context);
		}
	}	
	
	public static boolean isNullOrEmpty(String s) {
		// Null is checked first, so isEmpty() is never called on null.
		return (s == null || s.isEmpty());
	}
}
