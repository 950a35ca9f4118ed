/*
 * Pages through a fixed list of ready-made ImageViews, adding a page's view to the container when
 * shown and removing it when dropped. Each view is itself the page key, and a click on it is
 * forwarded with its position to the optional OnPagerItemClickListener.
 */
package com.fenravia.gold.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class ProductImageAdapter extends PagerAdapter {
    private ArrayList<ImageView> mImages;
    private OnPagerItemClickListener onPagerItemClickListener;

    public ProductImageAdapter(ArrayList<ImageView> mImages) {
        this.mImages = mImages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The same ImageView instance is added each time its page is shown, so destroyItem must
        // have removed it from the container before it is added again.
        container.addView(mImages.get(position));
        // The listener is set anew on each instantiation and reads the listener field at click
        // time, so one set after the pages exist still receives clicks.
        mImages.get(position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPagerItemClickListener != null) {
                    onPagerItemClickListener.onPagerClick(mImages.get(position), position);
                }
            }
        });
        // Returning the view itself makes it the page key, which isViewFromObject matches by
        // identity.
        return mImages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mImages.get(position));
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    public void setOnPagerItemClickListener(OnPagerItemClickListener onPagerItemClickListener) {
        this.onPagerItemClickListener = onPagerItemClickListener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnPagerItemClickListener {
        void onPagerClick(ImageView imageView, int position);
    }
}
