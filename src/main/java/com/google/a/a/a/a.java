/*
 * Fills in one hook of its base class: given the mediation extras and the server parameters, it
 * returns the extras bundle to send, which is never null.
 */
package com.google.a.a.a;

import android.os.Bundle;

/**
 * The mediation adapter that the ad service creates. Its mediation extras go with the request
 * as they are given, and as an empty bundle when none are.
 */
public final class a extends com.google.a.a.a_2
{
	@Override
	protected final Bundle a(Bundle mediationExtras, Bundle serverParameters)
	{
		return mediationExtras != null ? mediationExtras : new Bundle();
	}
}
