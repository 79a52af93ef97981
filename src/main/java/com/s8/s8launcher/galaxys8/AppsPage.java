package com.s8.s8launcher.galaxys8;

import android.view.View;
import android.view.ViewGroup;

// A page of the apps drawer: its children fill it; items are cells of a COLUMNS x ROWS grid over the page size.
public abstract class AppsPage extends ViewGroup {
    static final int COLUMNS = 4;
    static final int ROWS = 5;

    protected final AppsCustomizePagedView pagedView;
    private int pageWidth;
    private int pageHeight;

    public AppsPage(Launcher launcher, AppsCustomizePagedView pagedView) {
        super(launcher);
        this.pagedView = pagedView;
    }

    public void setPageSize(int width, int height) {
        this.pageWidth = width;
        this.pageHeight = height;
    }

    public int getItemWidth() {
        return this.pageWidth / COLUMNS;
    }

    public int getItemHeight() {
        return this.pageHeight / ROWS;
    }

    public abstract void resetLayers();

    public abstract int getPageCount();

    public abstract void releasePages();

    public abstract void bindApps();

    public abstract void scrollToPosition(int position);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, right - left, bottom - top);
        }
    }
}
