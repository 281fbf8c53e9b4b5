/*
 * Forwards each ad event callback to a mediation banner listener, but not name for name: b() calls
 * d() and d() calls b().
 */
package com.google.a.a;

import com.google.android.gms.ads.internal.client.a;

final class b 
extends com.google.android.gms.ads.a_2 implements a
{
	final com.google.android.gms.ads.c.d listener;
	final a_2 adapter;

	/**
	 * Keeps the adapter and listener passed in by a_2's banner request.
	 */
	public b(a_2 adapter, com.google.android.gms.ads.c.d listener) {
		this.adapter = adapter;
		this.listener = listener;
	}

	@Override
	public final void a() { listener.a(); }

	@Override
	public final void a(int errorCode) { listener.a(errorCode); }

	@Override
	public final void b() { listener.d(); }

	@Override
	public final void c() { listener.c(); }

	@Override
	public final void d() { listener.b();  }

	@Override
	public final void e() { listener.e(); }
}
