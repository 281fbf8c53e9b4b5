package com.google.a.a;

import com.google.android.gms.ads.internal.client.a;

/**
 * Forwards each callback under a different name, such as b() to d() and d() to b(). Keep this
 * mapping when changing either side.
 */
final class b 
extends com.google.android.gms.ads.a_2 implements a
{
	final com.google.android.gms.ads.c.d b;
	final a_2 a;

	public b(a_2 adapter, com.google.android.gms.ads.c.d listener) {
		this.a = adapter;
		this.b = listener;
	}

	@Override
	public final void a() { b.a(); }

	@Override
	public final void a(int errorCode) { b.a(errorCode); }

	@Override
	public final void b() { b.d(); }

	@Override
	public final void c() { b.c(); }

	@Override
	public final void d() { b.b();  }

	@Override
	public final void e() { b.e(); }
}
