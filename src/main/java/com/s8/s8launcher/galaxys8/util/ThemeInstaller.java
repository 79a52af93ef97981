/*
 * Unpacks a theme zip into an app-private folder named after the file. Each entry is checked to
 * resolve inside that folder before anything is written. Directory entries are created, file
 * entries are copied, and an archive with no entries is rejected after the loop.
 */
package com.s8.s8launcher.galaxys8.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

// Installs a theme file (a zip of theme resources) into the app's theme folder, one folder per file.
public final class ThemeInstaller {
    private ThemeInstaller() {
    }

    // The folder where the theme files to install are looked for.
    public static File getThemeFileDir(Context context) {
        // getExternalFilesDir can return null when external storage is not available.
        return context.getExternalFilesDir("themes");
    }

    public static void install(Context context, File themeFile) throws IOException {
        // "blue.zip" installs into a folder named "blue"; only a lower-case ".zip" suffix is
        // removed.
        String name = themeFile.getName().replaceFirst("\\.zip$", "");
        File target = new File(context.getDir("themes", Context.MODE_PRIVATE), name);
        // The trailing separator stops a sibling folder such as "blue2" from passing the prefix
        // check for "blue".
        String root = target.getCanonicalPath() + File.separator;
        int count = 0;
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(themeFile))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; count++) {
                File out = new File(target, entry.getName());
                // An entry such as "../x" that resolves outside the target throws and stops the
                // install. Entries written before it stay on disk.
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("bad entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // An entry may name a file whose parent folder has no entry of its own, so the
                // parent is created first.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // ZipInputStream.read returns only the current entry's data and stops at that
                    // entry's end. An existing file with the same name is overwritten.
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
        // count includes directory entries, so only an archive with no entries at all is rejected.
        if (count == 0) {
            throw new IOException("not a theme file: " + themeFile);
        }
    }
}
