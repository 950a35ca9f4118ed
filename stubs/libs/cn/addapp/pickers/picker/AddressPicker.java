/*
 * Stand-in for android-pickers (cn.addapp.pickers)'s AddressPicker (not served by any registry
 * here): the members the pickers' AddressPickTask sample calls.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.Area;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;

/**
 * Province / city / county picker over a parsed area list. With the county column hidden, or for
 * a city without counties, the county reported is null.
 */
public class AddressPicker extends LinkagePicker {

    private final ArrayList<Province> provinces;
    private final AreaProvider provider;
    private boolean hideProvince;
    private boolean hideCounty;
    private OnLinkageListener onLinkageListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this(activity, provinces, new AreaProvider(provinces));
    }

    private AddressPicker(Activity activity, ArrayList<Province> provinces, AreaProvider provider) {
        super(activity, provider);
        this.provinces = provinces;
        this.provider = provider;
    }

    /**
     * Hides the province column; the preselected (or first) province is used.
     */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    /**
     * Shows only the province and city columns.
     */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
        provider.onlyTwo = hideCounty;
    }

    /**
     * Relative column widths; the columns here are always of equal width.
     */
    public void setColumnWeight(float... weights) {
    }

    /**
     * Preselects the areas with these names; a name not found selects the first entry.
     */
    public void setSelectedItem(String provinceName, String cityName, String countyName) {
        int p = Math.max(0, indexOf(provinces, provinceName));
        int c = 0;
        int d = 0;
        if (p < provinces.size()) {
            List<City> cities = provinces.get(p).getCities();
            c = Math.max(0, indexOf(cities, cityName));
            if (cities != null && c < cities.size()) {
                d = Math.max(0, indexOf(cities.get(c).getCounties(), countyName));
            }
        }
        setSelectedIndex(p, c, d);
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        this.onLinkageListener = listener;
    }

    @Override
    boolean isFirstHidden() {
        return hideProvince;
    }

    @Override
    void onPicked(int first, int second, int third) {
        if (onLinkageListener == null) {
            return;
        }
        Province province = provinces.get(first);
        City city = province.getCities().get(second);
        County county = hideCounty || third < 0 ? null : city.getCounties().get(third);
        onLinkageListener.onAddressPicked(province, city, county);
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        if (areas == null || name == null) {
            return -1;
        }
        for (int i = 0; i < areas.size(); i++) {
            if (name.equals(areas.get(i).getAreaName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Area names of each column.
     */
    private static class AreaProvider implements DataProvider {
        private final List<Province> provinces;
        boolean onlyTwo;

        AreaProvider(List<Province> provinces) {
            this.provinces = provinces;
        }

        @Override
        public boolean isOnlyTwo() {
            return onlyTwo;
        }

        @Override
        public List<String> provideFirstData() {
            return names(provinces);
        }

        @Override
        public List<String> provideSecondData(int firstIndex) {
            return names(provinces.get(firstIndex).getCities());
        }

        @Override
        public List<String> provideThirdData(int firstIndex, int secondIndex) {
            return names(provinces.get(firstIndex).getCities().get(secondIndex).getCounties());
        }

        private static List<String> names(List<? extends Area> areas) {
            List<String> names = new ArrayList<>();
            if (areas != null) {
                for (Area area : areas) {
                    names.add(area.getAreaName());
                }
            }
            return names;
        }
    }
}
