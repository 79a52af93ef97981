/*
 * Stand-in for the notification library's switch (com.s.notify.config): whether this app may
 * post its own notifications at all. On by default; the library turns it off.
 */
package com.s.notify.config;

public class NotifyConfig {
    public static boolean canNotify = true;
}
