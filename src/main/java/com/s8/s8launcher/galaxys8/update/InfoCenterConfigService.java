/*
 * Keeps a local copy of a served information-center config and its image under a hidden .info
 * directory in the cache root. requestConfig starts the service with the last known version.
 * onHandleIntent runs on the IntentService worker thread: it fetches the config and rejects it if
 * older than that version. It then drops the cached image when the text changed, rewrites the
 * config file and downloads the image named in content_image. readConfigText and the path helpers
 * let other code read the stored copy, and the new-information flag lives in shared preferences.
 */
package com.s8.s8launcher.galaxys8.update;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.lib.ch.ChargingVersionService;
import com.s8.s8launcher.galaxys8.util.CacheUtils;
import com.s8.s8launcher.galaxys8.util.ConfigLoader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class InfoCenterConfigService extends IntentService {
    public InfoCenterConfigService() {
        super("InfoCenterConfigService");
    }

    // Downloads the image only when no non-empty local copy exists yet.
    private static Bitmap downloadImage(String imageUrl) {
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        Bitmap bitmap = null;
        try {
            File imageFile = new File(getImagePath());
            if (imageFile.exists() && imageFile.length() > 0) {
                return null;
            }
            // The empty file is created before the URL check, so an empty URL leaves a zero-length
            // file, which the length check above treats as absent next time.
            imageFile.getParentFile().mkdirs();
            imageFile.createNewFile();
            if (imageUrl.equals("")) {
                return null;
            }
            httpURLConnection = (HttpURLConnection) new URL(imageUrl).openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            inputStream = httpURLConnection.getInputStream();
            outputStream = new FileOutputStream(imageFile);
            // The stream is decoded into a Bitmap and re-encoded as PNG at quality 100, so a
            // stored image is PNG data whatever format the server sent. A stream that cannot be
            // decoded leaves the file empty.
            bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                }
            }
        }
        // Returns the decoded bitmap, or null when skipped, when decoding failed or on any
        // exception; onHandleIntent ignores the result.
        return bitmap;
    }

    /**
     * Returns only the first line of the stored config, or null for an empty file. Any
     * IOException, including one for a missing file, is rethrown unchecked.
     */
    public static String readConfigText() {
        try {
            File file = new File(getConfigPath());
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                return bufferedReader.readLine();
            } finally {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            }
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    public static String getImagePath() {
        return getInfoDir() + "icon/contain_image";
    }

    public static String getConfigPath() {
        return getInfoDir() + "information_center_config";
    }

    private static String getInfoDir() {
        return CacheUtils.getRootPath() + "/.info/";
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && "com.s8.s8launcher.galaxys8.ACTION_GET_INFORMATION_CONFIG".equals(intent.getAction())) {
            JSONObject json;
            int informationVersion;
            String response;
            String serverUrl = ChargingVersionService.getServerUrl(getApplicationContext());
            try {
                int lastInfoVersionCode = intent.getIntExtra("extra_information_version", 0);
                response = ConfigLoader.fetch(serverUrl + "/slauncher/message_notify/message_config.txt", new Bundle());
                json = new JSONObject(response);
                informationVersion = json.getInt("message_version");
                // Only an older served version is rejected: with a last version of 5, a served 4
                // returns here, while a served 5 or 6 is stored again.
                if (lastInfoVersionCode > informationVersion) {
                    return;
                }
                File informationFile = new File(getConfigPath());
                // A changed config may name another image, so the stored copy is dropped. The stored
                // config is read back as one line, without the served text's line end.
                if (!informationFile.exists() || !response.trim().equals(readConfigText())) {
                    new File(getImagePath()).delete();
                }
                if (!informationFile.exists()) {
                    informationFile.getParentFile().mkdirs();
                    informationFile.createNewFile();
                }
                BufferedWriter bufferedWriter = null;
                try {
                    // FileWriter truncates the file, so the whole response replaces the previous
                    // config.
                    bufferedWriter = new BufferedWriter(new FileWriter(informationFile));
                    bufferedWriter.write(response);
                    bufferedWriter.flush();
                } finally {
                    if (bufferedWriter != null) {
                        bufferedWriter.close();
                    }
                }
                // optString yields "" when the key is missing, so a config without content_image
                // downloads nothing.
                String imageUrl = json.optString("content_image");
                if (!imageUrl.equals("")) {
                    downloadImage(imageUrl);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only starts the service; the work happens later in onHandleIntent, and IntentService handles
     * queued intents one at a time.
     */
    public static void requestConfig(Context context, int lastInfoVersionCode) {
        Intent intent = new Intent(context, InfoCenterConfigService.class);
        intent.setAction("com.s8.s8launcher.galaxys8.ACTION_GET_INFORMATION_CONFIG");
        intent.putExtra("extra_information_version", lastInfoVersionCode);
        context.startService(intent);
    }

    public static boolean hasNewInformation(Context context) {
        return SharedPrefs.getInstance(context).getPreferences().getBoolean("pref_information_center_new", false);
    }

    /**
     * commit writes synchronously, clearing the flag that hasNewInformation reads.
     */
    public static void clearNewInformation(Context context) {
        SharedPrefs.getInstance(context).getPreferences().edit().putBoolean("pref_information_center_new", false).commit();
    }

    // Lets a checked exception pass without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a caller infers T as RuntimeException and the
        // original checked exception is thrown as is. The RuntimeException return type only lets
        // callers write throw before the call.
        throw (T) thrown;
    }
}
