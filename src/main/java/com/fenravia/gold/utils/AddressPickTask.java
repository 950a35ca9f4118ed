package com.fenravia.gold.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;

import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;
import cn.addapp.pickers.picker.AddressPicker;

/**
 * Loads the province / city / county list from assets/city.json off the main thread, then shows
 * an AddressPicker. execute(province, city, county) preselects those names (a name not found
 * selects the first entry). The choice arrives in
 * Callback.onAddressPicked; county is null when the county column is hidden. A missing or
 * unreadable data file calls onAddressInitFailed instead.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    /**
     * Asset holding the areas: a JSON array of provinces, each with "areaId", "areaName" and
     * "cities"; each city with "counties".
     */
    static final String CITY_ASSET = "city.json";

    private final Activity activity;
    private Callback callback;
    private boolean hideProvince;
    private boolean hideCounty;
    private String selectedProvince;
    private String selectedCity;
    private String selectedCounty;

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        selectedProvince = params[0];
        selectedCity = params[1];
        selectedCounty = params[2];
        return loadProvinces(activity);
    }

    @Override
    protected void onPostExecute(ArrayList<Province> provinces) {
        if (provinces == null || provinces.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        AddressPicker picker = new AddressPicker(activity, provinces);
        picker.setHideProvince(hideProvince);
        picker.setHideCounty(hideCounty);
        picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
        picker.setOnLinkageListener(callback);
        picker.show();
    }

    /**
     * Reads and parses the area asset; null when it is missing or not valid JSON.
     */
    static ArrayList<Province> loadProvinces(Context context) {
        try (InputStream in = context.getAssets().open(CITY_ASSET);
             Reader reader = new InputStreamReader(in, Charset.forName("UTF-8"))) {
            return new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
            }.getType());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * onAddressPicked(Province, City, County) comes from OnLinkageListener.
     */
    public interface Callback extends OnLinkageListener {

        void onAddressInitFailed();
    }
}
