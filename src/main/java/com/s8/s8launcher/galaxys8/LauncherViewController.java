/*
 * Contract for controlling launcher views: widget alpha, workspace visibility, state changes
 * applied directly or animated, and access to the content view.
 */
package com.s8.s8launcher.galaxys8;

import android.view.View;

interface LauncherViewController
{
    public abstract void setWidgetAlpha(float alpha);

    public abstract void setWorkspaceVisible(Launcher launcher, boolean visible);

    public abstract void setLauncherState(Launcher launcher, boolean workspace, boolean flag);

    public abstract void animateToState(Launcher launcher, boolean workspace, boolean flag);
    
    public abstract View getContentView();
}
