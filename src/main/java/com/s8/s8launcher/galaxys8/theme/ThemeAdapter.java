/*
 * Binds ThemeItem entries to rows of the theme chooser dialog, showing each item's label and icon
 * and reusing recycled row views.
 */
package com.s8.s8launcher.galaxys8.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.s8.s8launcher.galaxys8.R;

import java.util.List;

final class ThemeAdapter extends ArrayAdapter {
    final IconThemeChooser owner;
    private int layoutRes;

    public ThemeAdapter(IconThemeChooser owner, Context context, List list) {
        super(context, 2130968670, list);
        this.layoutRes = 2130968670;
        this.owner = owner;
    }

    @Override
    public final View getView(int position, View v, ViewGroup parent) {
        View itemView;
        if (v == null) {
            // Inflation uses the owner's inflater, which IconThemeChooser sets before it creates
            // this adapter.
            itemView = owner.inflater.inflate(this.layoutRes, null, false);
        } else {
            itemView = v;
        }

        ThemeItem item = (ThemeItem) this.getItem(position);
        ((TextView) itemView.findViewById(R.id.title)).setText(item.getLabel());
        ImageView icon = (ImageView) itemView.findViewById(R.id.icon);
        // The icon is cleared first so that a reused row never keeps the previous item's icon when
        // the new one is skipped or throws.
        icon.setImageDrawable(null);

        try {
            Bitmap bitmap = item.getIcon() instanceof BitmapDrawable ? ((BitmapDrawable) item.getIcon()).getBitmap() : null;
            // A null bitmap means the drawable is not a BitmapDrawable, so it is set as is. A
            // recycled bitmap cannot be drawn, so that icon is dropped from the item.
            if (bitmap == null || !bitmap.isRecycled()) {
                icon.setImageDrawable(item.getIcon());
            } else {
                item.clearIcon();
            }
        } catch (Exception ignored) {
        }

        return itemView;
    }

}
