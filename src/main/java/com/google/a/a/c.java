/*
 * Forwards each ad event callback to a mediation interstitial listener under other names: a() to
 * f(), a(int) to b(int), b() to i(), c() to h(), d() to g() and e() to j().
 */
package com.google.a.a;

import com.google.android.gms.ads.internal.client.a;

final class c 
extends com.google.android.gms.ads.a_2 implements a
{
	final com.google.android.gms.ads.c.f listener;
	final a_2 adapter;

	public c(a_2 adapter, com.google.android.gms.ads.c.f listener) {
		this.adapter = adapter;
		this.listener = listener;
	}

	@Override
	public final void a() { listener.f(); }

	@Override
	public final void a(int errorCode) { listener.b(errorCode); }

	@Override
	public final void b() { listener.i(); }

	@Override
	public final void c() { listener.h(); }

	@Override
	public final void d() { listener.g();  }

	@Override
	public final void e() { listener.j(); }
}
