/*
 * Empty interface that layers the favorites columns on BaseFavoritesColumns; FavoritesContract
 * implements it.
 */
package com.s8.s8launcher.galaxys8;

interface FavoritesColumns extends BaseFavoritesColumns {
}
