/*
 * Stand-in for the mobile ads service (not the real SDK): this device's id, the MD5 of its
 * ANDROID_ID in upper-case hex, or the emulator's id where there is none.
 */
package com.google.android.gms.ads.internal.util.client;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.b_2;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class a {
    public static String a(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null)
            return b_2.a;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes());
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return androidId;
        }
    }
}
