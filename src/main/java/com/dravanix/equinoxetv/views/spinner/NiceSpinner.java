/*
 * A text view that acts as a dropdown. It keeps its own copy of the items and a selected index,
 * and shows the selected item's String.valueOf as its text. A tap opens a single-choice
 * AlertDialog with the same labels. Choosing one updates the index and then calls the listener,
 * which gets the chosen index as both position and id.
 */
package com.dravanix.equinoxetv.views.spinner;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner that shows its selected item; a tap lists the items, and choosing one selects it and
 * tells the listener. attachDataSource selects the first item without telling it.
 */
public class NiceSpinner extends AppCompatTextView {

    public interface OnSpinnerItemSelectedListener {
        void onItemSelected(NiceSpinner parent, View view, int position, long id);
    }

    private final List<Object> items = new ArrayList<>();
    private int selectedIndex = 0;
    private OnSpinnerItemSelectedListener listener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showItems());
    }

    public <T> void attachDataSource(List<T> dataset) {
        items.clear();
        // The caller's list is copied, so later changes to it show only after attachDataSource
        // runs again.
        items.addAll(dataset);
        setSelectedIndex(0);
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Object getSelectedItem() {
        // An empty list gives null, because index 0 would be out of range.
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    private void setSelectedIndex(int position) {
        selectedIndex = position;
        // With an empty dataset the index is still set to 0 and the text is cleared.
        setText(items.isEmpty() ? "" : String.valueOf(items.get(position)));
    }

    private void showItems() {
        if (items.isEmpty()) {
            return;
        }
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(labels, selectedIndex, (dialog, position) -> {
                    dialog.dismiss();
                    setSelectedIndex(position);
                    if (listener != null) {
                        listener.onItemSelected(this, this, position, position);
                    }
                })
                .show();
    }
}
