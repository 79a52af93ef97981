/*
 * Stand-in for the BatMobi ad SDK's icon loader (com.s.ad): downloads a recommended app's icon
 * and keeps it in the app's cache (CacheUtils.getRootPath()), where the panel finds it next time.
 */
package com.s.ad;

import android.graphics.Bitmap;

import com.s8.s8launcher.galaxys8.util.BitmapUtils;
import com.s8.s8launcher.galaxys8.util.CacheUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BatMobiAdService {
    // Null when the icon cannot be fetched or decoded.
    public static Bitmap loadIcon(String url, String id) {
        File file = new File(iconPath(id));
        try {
            if (!file.isFile()) {
                byte[] data = download(new URL(url));
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                }
            }
            return BitmapUtils.decodeFile(file.getPath());
        } catch (Exception e) {
            return null;
        }
    }

    static String iconPath(String id) {
        return CacheUtils.getRootPath() + "/recommend_icons/" + id + ".png";
    }

    static byte[] download(URL url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
