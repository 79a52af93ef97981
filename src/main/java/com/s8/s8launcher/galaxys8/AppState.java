package com.s8.s8launcher.galaxys8;

// The app-wide state (also reached as LauncherState); it holds the one IconCache.
public final class AppState {
    private static final AppState INSTANCE = new AppState();

    private final IconCache iconCache = new IconCache();

    private AppState() {
    }

    public static AppState getInstance() {
        return INSTANCE;
    }

    // The state provides the icons itself.
    public AppState getIconProvider() {
        return this;
    }

    public IconCache getIconCache() {
        return this.iconCache;
    }
}
