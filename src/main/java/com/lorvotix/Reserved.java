/*
 * Declares an empty final class with no fields or methods.
 */
package com.lorvotix;

public final class Reserved { }
