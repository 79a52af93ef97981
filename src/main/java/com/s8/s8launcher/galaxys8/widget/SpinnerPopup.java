/*
 * Modal list popup that shows a SimpleSpinner's options. show sizes the popup from the spinner's
 * dropDownWidth, opens it, and then sets single choice and highlights the spinner's current
 * position.
 */
package com.s8.s8launcher.galaxys8.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.ListView;

/**
 * Wrapper class for a ListPopupWindow to display the list of options.
 */
final class SpinnerPopup extends ListPopupWindow {
    final SimpleSpinner spinner;

    public SpinnerPopup(SimpleSpinner spinner, Context context, AttributeSet attrs, int defStyleRes) {
        // Passing 0 as the style attribute means only defStyleRes supplies default styling.
        super(context, attrs, 0, defStyleRes);
        this.spinner = spinner;
        setModal(true);
        setPromptPosition(POSITION_PROMPT_ABOVE);
        // Both arguments refer to the same spinner, so the listener can reach it through the
        // popup.
        setOnItemClickListener(new SpinnerItemClickListener(this, spinner));
    }

    @Override
    public final void show() {
        final int spinnerPaddingLeft = spinner.getPaddingLeft();
        final int spinnerWidth = spinner.getWidth();
        // choose whichever is larger, the measured contents, or the spinner
        if (spinner.dropDownWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            final int spinnerPaddingRight = spinner.getPaddingRight();
            // Example: the spinner is 300 px wide with 10 px padding on each side, and the content
            // measures 200. Then max(200, 280) gives a popup of 280.
            setContentWidth(Math.max(spinner.measureContentWidth(spinner.adapter,
                    getBackground()), spinnerWidth - spinnerPaddingLeft - spinnerPaddingRight));
        } else if (spinner.dropDownWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            // Same inner width as the example above: 300 - 10 - 10 = 280.
            setContentWidth(spinner.getWidth() - spinnerPaddingLeft - spinner.getPaddingRight());
        } else {
            // Any other value is used directly as a pixel width.
            setContentWidth(spinner.dropDownWidth);
        }

        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        super.show();
        // getListView is available only after super.show has created the list, so these calls must
        // follow it.
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        try {
            // If the resource lookup fails, the exception is swallowed and the default divider
            // stays.
            getListView().setDivider(spinner.getResources().getDrawable(2130837755));
        } catch (Exception e) {
        }
        // Selecting after show ensures the list exists to mark the spinner's current position.
        setSelection(spinner.getSelectedPosition());
    }
}
