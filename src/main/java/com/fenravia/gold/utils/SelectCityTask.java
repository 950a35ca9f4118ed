package com.fenravia.gold.utils;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;

/**
 * Loads the same area data as AddressPickTask (assets/city.json) off the main thread and hands
 * the names of all its cities, province by province in file order, to
 * Callback.onAddressListSuccess on the main thread. A missing, unreadable or empty data file calls
 * onAddressInitFailed instead. No picker is shown, so onAddressPicked is not called by this task.
 */
public class SelectCityTask extends AsyncTask<Void, Void, ArrayList<String>> {

    private final Activity activity;
    private Callback callback;

    public SelectCityTask(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<String> doInBackground(Void... params) {
        ArrayList<Province> provinces = AddressPickTask.loadProvinces(activity);
        if (provinces == null) {
            return null;
        }
        ArrayList<String> cityNames = new ArrayList<>();
        for (Province province : provinces) {
            for (City city : province.getCities()) {
                cityNames.add(city.getAreaName());
            }
        }
        return cityNames;
    }

    @Override
    protected void onPostExecute(ArrayList<String> cityNames) {
        if (cityNames == null || cityNames.isEmpty()) {
            callback.onAddressInitFailed();
        } else {
            callback.onAddressListSuccess(cityNames);
        }
    }

    /**
     * onAddressPicked(Province, City, County) comes from OnLinkageListener.
     */
    public interface Callback extends OnLinkageListener {

        void onAddressInitFailed();

        void onAddressListSuccess(ArrayList<String> cityNames);
    }
}
