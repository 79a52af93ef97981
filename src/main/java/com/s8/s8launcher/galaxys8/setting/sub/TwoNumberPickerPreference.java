/*
 * Edits a pair of integers in a dialog and persists the pair as one string. When the preference is
 * attached, onSetInitialValue loads the saved or default string into first and second through
 * setValue. Opening the dialog builds two pickers with values 1 to 12, and onBindDialogView copies
 * the fields into them. On close, a positive result that the change listener accepts is parsed
 * back into the fields and persisted. If the dialog is showing when state is saved, the picker
 * values go into SavedState and are put back after the dialog is rebuilt.
 */
package com.s8.s8launcher.galaxys8.setting.sub;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * A pair of numbers (such as rows and columns) picked in a dialog with two NumberPickers and
 * persisted as one string "first,second".
 */
public class TwoNumberPickerPreference extends DialogPreference {
    /**
     * The last accepted pair. Both start at 1, so restoring when nothing has been persisted yet
     * yields "1,1".
     */
    private int first = 1;
    private int second = 1;
    private NumberPicker firstPicker;
    private NumberPicker secondPicker;

    public TwoNumberPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateDialogView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER);
        this.firstPicker = addPicker(layout);
        this.secondPicker = addPicker(layout);
        return layout;
    }

    /**
     * Both pickers share the range 1 to 12, which bounds what can be picked for either number.
     */
    private NumberPicker addPicker(LinearLayout layout) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(1);
        picker.setMaxValue(12);
        layout.addView(picker);
        return picker;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        this.firstPicker.setValue(this.first);
        this.secondPicker.setValue(this.second);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // The string is built even on cancel but saved only on a positive result. The listener
        // receives it as, for example, "3,4" and can veto the change by returning false.
        String value = this.firstPicker.getValue() + "," + this.secondPicker.getValue();
        if (positiveResult && callChangeListener(value)) {
            setValue(value);
        }
    }

    /**
     * Splits at the comma and trims each part, so " 4, 5" gives first 4 and second 5, and that
     * string is persisted unchanged. Both parts must parse as integers.
     */
    private void setValue(String value) {
        String[] pair = value.split(",");
        this.first = Integer.parseInt(pair[0].trim());
        this.second = Integer.parseInt(pair[1].trim());
        persistString(value);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The XML default value is read as a string in the same "first,second" form.
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When restoring, the current fields serve as the fallback, which gives "1,1" on first
        // use.
        setValue(restorePersistedValue ? getPersistedString(this.first + "," + this.second) : (String) defaultValue);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Extra state is saved only while the dialog is open; otherwise the persisted string is
        // enough.
        if (getDialog() == null || !getDialog().isShowing()) {
            return superState;
        }
        SavedState state = new SavedState(superState);
        state.first = this.firstPicker.getValue();
        state.second = this.secondPicker.getValue();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState myState = (SavedState) state;
        // The superclass runs first because it re-shows the dialog, which creates and binds the
        // pickers. Only then can they be set to the values the user had not yet confirmed.
        super.onRestoreInstanceState(myState.getSuperState());
        this.firstPicker.setValue(myState.first);
        this.secondPicker.setValue(myState.second);
    }

    /** The pickers' values while the dialog is open. */
    public static class SavedState extends BaseSavedState {
        /**
         * Parcelable requires a static CREATOR for rebuilding the state from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        int first;
        int second;

        /**
         * Reads the fields in the same order that writeToParcel writes them: superclass state,
         * then first, then second.
         */
        SavedState(Parcel source) {
            super(source);
            this.first = source.readInt();
            this.second = source.readInt();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.first);
            dest.writeInt(this.second);
        }
    }
}
