/*
 * Feeds a ViewPager with fragments from a given list, and with tab titles from the class names of
 * a parallel NewsClassBean list. The page count comes from the titles list, so the fragment list
 * must hold a fragment for every title index, in the same order.
 */
package com.fenravia.gold.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.fenravia.gold.m_model.NewsClassBean;

import java.util.List;

public class MineOrderPagerAdapter extends FragmentStatePagerAdapter {

    private List<NewsClassBean> titles;
    private List<Fragment> mFragments;

    public MineOrderPagerAdapter(FragmentManager fm, List<NewsClassBean> titles, List<Fragment> list) {
        super(fm);
        this.titles = titles;
        this.mFragments = list;

    }

    @Override
    public Fragment getItem(int position) {
        // With a null fragment list, every page position returns null.
        if (mFragments == null) {
            return null;
        } else {
            return mFragments.get(position);
        }
    }

    @Override
    public int getCount() {
        // The count follows titles, not fragments: with 3 titles the pager asks getItem for
        // positions 0 to 2, and each must exist in the fragment list.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // A null titles list gives an empty title; getCount also reports 0 in that case.
        if (titles == null) {
            return "";
        }
        return titles.get(position).getClassName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

}
