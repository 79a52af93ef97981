package com.s8.s8launcher.galaxys8;

// The drawer's name for the app-wide state: the same instance as AppState.getInstance().
public final class LauncherState {
    private LauncherState() {
    }

    public static AppState getInstance() {
        return AppState.getInstance();
    }
}
