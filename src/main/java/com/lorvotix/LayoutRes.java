/*
 * Holds two layout resource ids as compile-time constants.
 */
package com.lorvotix;

public final class LayoutRes 
{
	public static final int promotion_banner = 0x7f030002;
	public static final int promotion_item = 0x7f030003;
}
