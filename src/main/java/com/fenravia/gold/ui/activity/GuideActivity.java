/*
 * Shows three fixed guide images in a ViewPager using an inner PagerAdapter that inflates one page
 * layout per position. Only the last page shows its button. Tapping it stores false under
 * Contacts.IS_FIRST_START, opens MainActivity and finishes this activity.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.utils.SPUtils;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity<BasePresenter> implements BaseView {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void initView() {
        // The order of the resources here sets the page order, and the last one gets the button.
        ArrayList<Integer> data = new ArrayList<>();
        data.add(R.mipmap.guide01);
        data.add(R.mipmap.guide02);
        data.add(R.mipmap.guide03);
        MyPageAdapter adapter = new MyPageAdapter(data);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    public class MyPageAdapter extends PagerAdapter {
        private ArrayList<Integer> images;

        public MyPageAdapter(ArrayList<Integer> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so instantiateItem is not called.
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its root view, which is what instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = View.inflate(mContext, R.layout.view_vp_item, null);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            Button btnNext = (Button) view.findViewById(R.id.btnNext);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnNext.getLayoutParams();
            // With three images only position 2 shows the button and gets a listener.
            if (position==images.size()-1){
                btnNext.setVisibility(View.VISIBLE);
                btnNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is stored before navigating, so it is saved even though the
                        // activity finishes right after.
                        SPUtils.put(mContext, Contacts.IS_FIRST_START,false);
                        startActivity(MainActivity.class);
                        finish();
                    }
                });
            }else {
                // INVISIBLE keeps the button's space in the layout, so all pages share the same
                // layout.
                btnNext.setVisibility(View.INVISIBLE);
            }
            image.setImageResource(images.get(position));
            // The pager needs the page added to the container before the page is returned.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same root view that instantiateItem added.
            container.removeView((View) object);
        }
    }
}
