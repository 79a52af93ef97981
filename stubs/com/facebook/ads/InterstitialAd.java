/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads): the full-screen ad type. The app
 * only declares a field of it, so it has no members.
 */
package com.facebook.ads;

public class InterstitialAd implements Ad {
}
