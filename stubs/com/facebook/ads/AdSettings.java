/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads): the devices that get test ads. The stand-in serves
 * every device alike, so it keeps none.
 */
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
