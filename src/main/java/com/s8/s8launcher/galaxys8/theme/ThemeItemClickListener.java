/*
 * Handles taps in the theme chooser list by either picking the tapped theme or, for locked rows,
 * offering an unlock dialog. The position indexes the same themes list that the adapter displays.
 */
package com.s8.s8launcher.galaxys8.theme;

import android.app.AlertDialog;
import android.content.Context;
import android.supports.v7.appcompat.R;
import android.view.View;
import android.widget.AdapterView;

import com.s8.s8launcher.galaxys8.util.DialogUtils;
import com.s8.s8launcher.galaxys8.util.ThemeUtils;

import java.util.ArrayList;

final class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    final IconThemeChooser owner;
    final Context context;
    final AlertDialog dialog;
    final ThemeSelectionCallback callback;
    final ArrayList themes;

    ThemeItemClickListener(IconThemeChooser owner, Context context, AlertDialog dialog, ThemeSelectionCallback callback, ArrayList themes) {
        this.owner = owner;
        this.context = context;
        this.dialog = dialog;
        this.callback = callback;
        this.themes = themes;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position,
                                  long id) {
        // Positions 0 to 4 are always selectable. From position 5 onward, a row is allowed only if
        // ThemeUtils reports it unlocked. Otherwise a second dialog is shown over the chooser,
        // which stays open.
        if (position > 4 && !ThemeUtils.isUnlocked(context, "", "")) {
            AlertDialog.Builder confirmDialog = new AlertDialog.Builder(context, 2131558579);
            confirmDialog.setTitle(R.style.Base_V7_Theme_AppCompat_Dialog);
            confirmDialog.setMessage(context.getString(R.style.Base_Theme_AppCompat_Light_Dialog_MinWidth) + context.getString(2131231091));
            confirmDialog.setPositiveButton(2131231092, new ThemeConfirmListener(owner, context));
            confirmDialog.setNegativeButton(R.style.Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse, null);
            DialogUtils.showBuilder(context, confirmDialog);
        } else {
            // The chooser is dismissed before the selected ThemeItem is passed to the callback.
            DialogUtils.dismissDialog(dialog);
            callback.onThemeSelected(themes.get(position));
        }
    }
}
