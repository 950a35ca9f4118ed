/*
 * Stand-in for android-pickers (cn.addapp.pickers)'s OnItemPickListener (not served by any
 * registry here).
 */
package cn.addapp.pickers.listeners;

/**
 * Result of a {@link cn.addapp.pickers.picker.SinglePicker}.
 *
 * @param <T> item type
 */
public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
