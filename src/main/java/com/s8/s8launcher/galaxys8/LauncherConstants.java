/*
 * Final class with no fields or methods; it defines no constants itself.
 */
package com.s8.s8launcher.galaxys8;

public final class LauncherConstants {
}
