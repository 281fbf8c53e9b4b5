/*
 * Handles banner and interstitial ad requests through two abstract callback interfaces, keeping
 * the created e_2 view and f_2 object in fields. Each request method creates its object, sets the
 * ad unit from the "pubid" server parameter, and attaches a wrapper that forwards events to the
 * caller's listener. It then loads a request that buildAdRequest builds from the mediation request
 * and from an extras bundle that a subclass supplies. b(), c() and d() act on the view while it
 * exists, and a() calls a() on the view and clears both fields.
 */
package com.google.a.a;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.internal.client.l;
import com.google.android.gms.ads.internal.util.client.a;
import com.google.android.gms.b.lh;

import java.util.Date;
import java.util.Set;

@lh
public abstract class a_2
		implements com.google.android.gms.ads.c.c, com.google.android.gms.ads.c.e
{
	private e_2 adView;
	private f_2 interstitialAd;
	
	@Override
	public final void a()
	{
		if (adView != null)
		{
			adView.a();
			adView = null;
		}

		if (interstitialAd != null)
			interstitialAd = null;
	}

	/**
	 * Must return a non-null bundle, because buildAdRequest stores it under a fixed class name and
	 * then reads a boolean from it with no null check.
	 */
	protected abstract Bundle a(Bundle mediationExtras, Bundle serverParameters);

	private b_2 buildAdRequest(Context context,
			com.google.android.gms.ads.c.a_2 mediationAdRequest, Bundle mediationExtras, Bundle serverParameters)
	{
		c_2 builder = new c_2();

		Date birthday = mediationAdRequest.a();
		if (birthday != null)
			builder.a.g = birthday;

		int gender = mediationAdRequest.b();
		// A gender of zero is skipped, so builder.a.i is left untouched.
		if (gender != 0)
			builder.a.i = gender;

		Set<String> keywords = mediationAdRequest.c();
		if (keywords != null)
			for (String keyword : keywords)
				builder.a.a.add(keyword);

		Location location = mediationAdRequest.d();
		if (location != null)
			builder.a.j = location;

		if (mediationAdRequest.f())
		{
			l.a();
			String deviceId = a.a(context);
			builder.a.a(deviceId);
		}

		// This value has three cases: -1 leaves n unset, 1 gives 1, and any other value, such as 0
		// or 2, gives 0.
		if (mediationAdRequest.e() != -1)
			builder.a.n = mediationAdRequest.e() == 1 ? 1 : 0;

		Bundle bundle = a(mediationExtras, serverParameters);
		builder.a.b.putBundle(com.google.a.a.a.a.class.getName(),
				bundle);

		// The "_emulatorLiveAds" flag takes the emulator off the test devices.
		if (bundle.getBoolean("_emulatorLiveAds"))
			builder.a.d.remove(b_2.a);
		return builder.a();
	}

	@Override
	public final void a(Context context,
			com.google.android.gms.ads.c.d listener, Bundle serverParameters,
			d_2 size,
			com.google.android.gms.ads.c.a_2 mediationAdRequest,
			Bundle mediationExtras)
	{
		adView = new e_2(context);
		adView.setAdSize(new d_2(size.b(),
				size.a()));
		adView.setAdUnitId(serverParameters.getString("pubid"));
		adView.setAdListener(new b(this, listener));
		adView.a(buildAdRequest(context, mediationAdRequest, mediationExtras, serverParameters));
	}

	@Override
	public final void a(Context context,
			com.google.android.gms.ads.c.f listener, Bundle serverParameters,
			com.google.android.gms.ads.c.a_2 mediationAdRequest,
			Bundle mediationExtras)
	{
		interstitialAd = new f_2(context);
		interstitialAd.a(serverParameters.getString("pubid"));
		interstitialAd.a(new c(this, listener));
		interstitialAd.a(buildAdRequest(context, mediationAdRequest, mediationExtras, serverParameters));
	}

	@Override
	public final void b()
	{
		if (adView != null)
			adView.b();
	}

	@Override
	public final void c()
	{
		if (adView != null)
			adView.c();
	}

	@Override
	public final View d() {
		return adView;
	}

	/**
	 * The interstitial request method must have run, with no a() since, or interstitialAd is null
	 * here.
	 */
	@Override
	public final void e() {
		interstitialAd.a();
	}
}
