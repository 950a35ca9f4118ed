/*
 * Stand-in for android-pickers (cn.addapp.pickers)'s SinglePicker (not served by any registry
 * here): only the members this app calls.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;

/**
 * One-column picker over a list of items (shown by toString()). An empty list shows an empty
 * wheel, and confirming it reports nothing.
 *
 * @param <T> item type
 */
public class SinglePicker<T> extends WheelPicker {

    private final List<T> items = new ArrayList<>();
    private int selectedIndex;
    private OnItemPickListener<T> onItemPickListener;
    private Wheel wheel;

    public SinglePicker(Activity activity, T[] items) {
        this(activity, Arrays.asList(items));
    }

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items.addAll(items);
    }

    /**
     * Item preselected when the picker shows; an index outside the list is ignored.
     */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
        }
    }

    /**
     * The wheel always spans the dialog.
     */
    public void setItemWidth(int itemWidth) {
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.onItemPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        List<String> labels = new ArrayList<>();
        for (T item : items) {
            labels.add(String.valueOf(item));
        }
        wheel = new Wheel();
        wheel.setItems(labels, selectedIndex);
        return makeRow(wheel);
    }

    @Override
    protected void onSubmit() {
        int index = wheel.getSelectedIndex();
        if (index >= 0) {
            onItemPickListener.onItemPicked(index, items.get(index));
        }
    }
}
