/*
 * Stand-in for the ad SDK's recommended-app record (com.s.ad): one app the recommendation
 * config names, with its link and its icon's address and cache path.
 */
package com.s.ad;

public class AdAppInfo {
    public String id;
    public String title;
    public String linkUrl;
    public String iconUrl;
    public String iconPath;
}
