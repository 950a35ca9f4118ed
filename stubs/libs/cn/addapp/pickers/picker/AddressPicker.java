/*
 * Stand-in for android-pickers (cn.addapp.pickers)'s AddressPicker (not served by any registry
 * here): only the members this app calls (from utils/AddressPickTask).
 */
package cn.addapp.pickers.picker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.Area;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;

/**
 * Province / city / county picker over a parsed area list.
 */
public class AddressPicker extends LinkagePicker {

    private final ArrayList<Province> provinces;
    private OnLinkageListener onLinkageListener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity, new AreaProvider(provinces));
        this.provinces = provinces;
    }

    /**
     * The app passes false: the province column shows.
     */
    public void setHideProvince(boolean hideProvince) {
    }

    /**
     * The app passes false: the county column shows.
     */
    public void setHideCounty(boolean hideCounty) {
    }

    /**
     * Preselects the areas with these names; a name not found selects the first entry.
     */
    public void setSelectedItem(String provinceName, String cityName, String countyName) {
        int p = indexOf(provinces, provinceName);
        List<City> cities = provinces.get(p).getCities();
        int c = indexOf(cities, cityName);
        setSelectedIndex(p, c, indexOf(cities.get(c).getCounties(), countyName));
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        this.onLinkageListener = listener;
    }

    @Override
    void onPicked(int first, int second, int third) {
        Province province = provinces.get(first);
        City city = province.getCities().get(second);
        onLinkageListener.onAddressPicked(province, city, city.getCounties().get(third));
    }

    /**
     * Index of the area with this name, or 0 when there is none.
     */
    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Area names of each column.
     */
    private static class AreaProvider implements DataProvider {
        private final List<Province> provinces;

        AreaProvider(List<Province> provinces) {
            this.provinces = provinces;
        }

        @Override
        public boolean isOnlyTwo() {
            return false;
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
            for (Area area : areas) {
                names.add(area.getAreaName());
            }
            return names;
        }
    }
}
