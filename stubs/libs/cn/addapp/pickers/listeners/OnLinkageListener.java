/*
 * Stand-in for android-pickers (cn.addapp.pickers)'s OnLinkageListener (not served by any
 * registry here).
 */
package cn.addapp.pickers.listeners;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

/**
 * Result of an {@link cn.addapp.pickers.picker.AddressPicker}.
 */
public interface OnLinkageListener {
    void onAddressPicked(Province province, City city, County county);
}
