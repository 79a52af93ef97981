/*
 * Handles a tap on a list row: selects that position on the spinner, reports the adapter's item
 * when both listener and adapter exist, then closes the popup.
 */
package com.s8.s8launcher.galaxys8.widget;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    final SpinnerPopup popup;
    final SimpleSpinner spinner;

    SpinnerItemClickListener(SpinnerPopup popup, SimpleSpinner spinner) {
        this.popup = popup;
        this.spinner = spinner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        popup.spinner.selectPosition(position);
        if (popup.spinner.itemSelectedListener != null && popup.spinner.adapter != null) {
            // The cast requires the adapter's items to be SpinnerItem instances, otherwise it
            // throws ClassCastException.
            popup.spinner.itemSelectedListener.onItemSelected((SpinnerItem) popup.spinner.adapter.getItem(position));
        }
        popup.dismiss();
    }
}
