package com.s8.s8launcher.galaxys8;

import android.net.Uri;

final class WorkspaceScreensContract implements BaseFavoritesColumns {
    private static final String AUTHORITY = "com.s8.s8launcher.galaxys8.settings";

    private static final String TABLE_NAME = "workspaceScreens";

    /**
     * The content:// style URL for the workspace screens table
     */
    static final Uri workspaceScreensUri =
            Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME + "?notify=true");
}
