package com.s8.s8launcher.galaxys8;

import android.net.Uri;

public final class FavoritesContract implements FavoritesColumns {
    private static final String AUTHORITY = "com.s8.s8launcher.galaxys8.settings";
    private static final String TABLE_NAME = "favorites";

    /**
     * The content:// style URI for this table, with notify=false.
     */
    static final Uri contentUriNoNotify = Uri.parse("content://" + AUTHORITY + "/" +
            TABLE_NAME + "?notify=false");

    /**
     * The content:// style URI for this table, with notify=true.
     */
    static final Uri contentUriNotify = Uri.parse("content://" + AUTHORITY + "/" +
            TABLE_NAME + "?notify=true");

    /**
     * The old launcher2 content:// style URI for this table.
     */
    static final Uri legacyContentUri = Uri.parse("content://com.android.launcher2.settings/" +
            TABLE_NAME + "?notify=true");

    /**
     * The content:// style URI for a given row, identified by its id.
     *
     * @param id The row id.
     *
     * @return The unique content URI for the specified row.
     */
    static Uri favoritesUriFor(long id) {
        return Uri.parse("content://" + AUTHORITY + "/" +
                TABLE_NAME + "/" + id + "?notify=false");
    }
}
