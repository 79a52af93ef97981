/*
 * A TextView that shows the selected adapter item; tapping it fills the SpinnerPopup from the
 * adapter and shows it. selectPosition stores the index and shows String.valueOf of the item,
 * which for a SpinnerItem is its title. The popup's width comes from dropDownWidth, and
 * measureContentWidth gives the content width of the widest item.
 */
package com.s8.s8launcher.galaxys8.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * Shows the selected SpinnerItem of its adapter; a tap opens the items in a SpinnerPopup.
 */
public class SimpleSpinner extends TextView {
    public interface OnItemSelectedListener {
        void onItemSelected(SpinnerItem item);
    }

    public ListAdapter adapter;
    public OnItemSelectedListener itemSelectedListener;
    /** Width of the popup: WRAP_CONTENT, MATCH_PARENT (the spinner's) or pixels. */
    public int dropDownWidth;
    final SpinnerPopup popup;
    private int selectedPosition = -1;

    public SimpleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.dropDownWidth});
        // getLayoutDimension returns the WRAP_CONTENT or MATCH_PARENT constant, or a pixel size;
        // WRAP_CONTENT when the attribute is not set.
        this.dropDownWidth = a.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        a.recycle();
        // The popup is built once with this spinner and anchored to it.
        this.popup = new SpinnerPopup(this, context, attrs, android.R.style.Widget_ListPopupWindow);
        this.popup.setAnchorView(this);
    }

    @Override
    public boolean performClick() {
        // The superclass call still fires any click listener. The method always reports the click
        // as handled, and with no adapter nothing opens.
        super.performClick();
        if (this.adapter != null) {
            this.popup.setAdapter(this.adapter);
            this.popup.show();
        }
        return true;
    }

    public void selectPosition(int position) {
        this.selectedPosition = position;
        // The adapter must be set and position must be in range. The listener is not called here,
        // and getSelectedPosition stays -1 until the first call.
        setText(String.valueOf(this.adapter.getItem(position)));
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /** The widest item view of the adapter plus the popup background's padding. */
    int measureContentWidth(ListAdapter adapter, Drawable background) {
        int width = 0;
        View itemView = null;
        int itemType = 0;
        FrameLayout parent = new FrameLayout(getContext());
        // UNSPECIFIED lets each item view take its natural width.
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A view is reused as convertView only while the item type stays the same; a type
            // change drops it so the adapter never gets a view of the wrong type.
            if (adapter.getItemViewType(i) != itemType) {
                itemType = adapter.getItemViewType(i);
                itemView = null;
            }
            itemView = adapter.getView(i, itemView, parent);
            // Views inflated without a parent can lack layout params; wrap-content params are
            // given before measuring.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            itemView.measure(spec, spec);
            width = Math.max(width, itemView.getMeasuredWidth());
        }
        if (background != null) {
            Rect padding = new Rect();
            background.getPadding(padding);
            // The background's horizontal padding is added, so a widest item of 200 px with 16 px
            // padding on each side gives 232.
            width += padding.left + padding.right;
        }
        return width;
    }
}
