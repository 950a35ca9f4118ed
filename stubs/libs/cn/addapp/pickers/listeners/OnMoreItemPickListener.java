/*
 * Stand-in for android-pickers (cn.addapp.pickers)'s OnMoreItemPickListener (not served by any
 * registry here).
 */
package cn.addapp.pickers.listeners;

/**
 * Result of a {@link cn.addapp.pickers.picker.LinkagePicker}: the item of each column; the third
 * is null for a two-column picker.
 *
 * @param <T> item type
 */
public interface OnMoreItemPickListener<T> {
    void onItemPicked(T first, T second, T third);
}
