/*
 * Stand-in for android-pickers (cn.addapp.pickers)'s LinkagePicker (not served by any registry
 * here): only the members this app calls.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;

import java.util.List;

import cn.addapp.pickers.listeners.OnMoreItemPickListener;

/**
 * Two- or three-column picker whose later columns depend on the earlier ones. Turning a column
 * reloads the columns after it from the {@link DataProvider} and selects their first items.
 */
public class LinkagePicker extends WheelPicker {

    /**
     * Supplies the items of each column.
     */
    public interface DataProvider {
        /**
         * true for a two-column picker (the third column is not shown).
         */
        boolean isOnlyTwo();

        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);
    }

    private final DataProvider provider;
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private int selectedThirdIndex;
    private OnMoreItemPickListener<String> onMoreItemPickListener;

    private Wheel firstWheel;
    private Wheel secondWheel;
    private Wheel thirdWheel;

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    /**
     * Labels shown after the items of each column; not shown here.
     */
    public void setLabel(String firstLabel, String secondLabel) {
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        selectedFirstIndex = firstIndex;
        selectedSecondIndex = secondIndex;
    }

    void setSelectedIndex(int firstIndex, int secondIndex, int thirdIndex) {
        setSelectedIndex(firstIndex, secondIndex);
        selectedThirdIndex = thirdIndex;
    }

    public void setOnMoreItemPickListener(OnMoreItemPickListener<String> listener) {
        this.onMoreItemPickListener = listener;
    }

    /**
     * Hides the first column (its preselected item stays in force).
     */
    boolean isFirstHidden() {
        return false;
    }

    @Override
    protected View makeCenterView() {
        firstWheel = new Wheel();
        secondWheel = new Wheel();
        thirdWheel = new Wheel();
        firstWheel.setItems(provider.provideFirstData(), selectedFirstIndex);
        fillSecond(selectedSecondIndex);
        if (!provider.isOnlyTwo()) {
            fillThird(selectedThirdIndex);
        }
        firstWheel.setOnChange(new Runnable() {
            @Override
            public void run() {
                fillSecond(0);
                if (!provider.isOnlyTwo()) {
                    fillThird(0);
                }
            }
        });
        secondWheel.setOnChange(new Runnable() {
            @Override
            public void run() {
                if (!provider.isOnlyTwo()) {
                    fillThird(0);
                }
            }
        });
        if (isFirstHidden()) {
            firstWheel.view.setVisibility(View.GONE);
        }
        return provider.isOnlyTwo() ? makeRow(firstWheel, secondWheel) : makeRow(firstWheel, secondWheel, thirdWheel);
    }

    private void fillSecond(int selected) {
        int first = firstWheel.getSelectedIndex();
        secondWheel.setItems(first < 0 ? null : provider.provideSecondData(first), selected);
    }

    private void fillThird(int selected) {
        int second = secondWheel.getSelectedIndex();
        thirdWheel.setItems(second < 0 ? null
                : provider.provideThirdData(firstWheel.getSelectedIndex(), second), selected);
    }

    @Override
    protected void onSubmit() {
        int first = firstWheel.getSelectedIndex();
        int second = secondWheel.getSelectedIndex();
        int third = provider.isOnlyTwo() ? -1 : thirdWheel.getSelectedIndex();
        if (first < 0 || second < 0) {
            return;
        }
        selectedFirstIndex = first;
        selectedSecondIndex = second;
        selectedThirdIndex = Math.max(third, 0);
        onPicked(first, second, third);
    }

    /**
     * Reports the chosen indices; third is -1 when there is no third column or it is empty.
     */
    void onPicked(int first, int second, int third) {
        if (onMoreItemPickListener != null) {
            onMoreItemPickListener.onItemPicked(firstWheel.getSelectedItem(), secondWheel.getSelectedItem(),
                    third < 0 ? null : thirdWheel.getSelectedItem());
        }
    }
}
