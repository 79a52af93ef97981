package android.app.wallpaper;

// Robolectric 4.18.1 shadows WallpaperManager with a method naming this API 36 class, which SDK 35 lacks.
public final class WallpaperDescription {
}
