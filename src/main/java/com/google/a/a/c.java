package com.google.a.a;

import com.google.android.gms.ads.internal.client.a;

/**
 * Forwards each callback under a different name: a to f, a(int) to b, b to i, c to h, d to g, and
 * e to j.
 */
final class c 
extends com.google.android.gms.ads.a_2 implements a
{
	final com.google.android.gms.ads.c.f b;
	final a_2 a;

	public c(a_2 adapter, com.google.android.gms.ads.c.f listener) {
		this.a = adapter;
		this.b = listener;
	}

	@Override
	public final void a() { b.f(); }

	@Override
	public final void a(int errorCode) { b.b(errorCode); }

	@Override
	public final void b() { b.i(); }

	@Override
	public final void c() { b.h(); }

	@Override
	public final void d() { b.g();  }

	@Override
	public final void e() { b.j(); }
}
