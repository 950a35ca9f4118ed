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
        return provider.isOnlyTwo() ? makeRow(firstWheel, secondWheel) : makeRow(firstWheel, secondWheel, thirdWheel);
    }

    private void fillSecond(int selected) {
        secondWheel.setItems(provider.provideSecondData(firstWheel.getSelectedIndex()), selected);
    }

    private void fillThird(int selected) {
        thirdWheel.setItems(provider.provideThirdData(firstWheel.getSelectedIndex(),
                secondWheel.getSelectedIndex()), selected);
    }

    /**
     * Reports nothing while the second column is empty.
     */
    @Override
    protected void onSubmit() {
        int second = secondWheel.getSelectedIndex();
        if (second < 0) {
            return;
        }
        onPicked(firstWheel.getSelectedIndex(), second, provider.isOnlyTwo() ? -1 : thirdWheel.getSelectedIndex());
    }

    /**
     * Reports the chosen indices; third is -1 for a two-column picker.
     */
    void onPicked(int first, int second, int third) {
        onMoreItemPickListener.onItemPicked(firstWheel.getSelectedItem(), secondWheel.getSelectedItem(),
                third < 0 ? null : thirdWheel.getSelectedItem());
    }
}
