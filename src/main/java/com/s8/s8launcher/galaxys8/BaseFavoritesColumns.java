/*
 * Empty interface that adds nothing to BaseColumns; the favorites column interface and the
 * contracts build on it.
 */
package com.s8.s8launcher.galaxys8;

import android.provider.BaseColumns;

interface BaseFavoritesColumns extends BaseColumns {
}
