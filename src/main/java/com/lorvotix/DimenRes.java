/*
 * Holds one dimension resource id as a compile-time constant.
 */
package com.lorvotix;

public final class DimenRes {
   public static final int promotion_icon_size = 0x7f0c0000;
}
