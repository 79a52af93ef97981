package com.s8.s8launcher.galaxys8.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    // Null when the file is missing or not an image.
    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
