/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads): the common type of every ad,
 * handed back to an AdListener.
 */
package com.facebook.ads;

public interface Ad {
}
