package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;

import com.fenravia.gold.R;
import com.fenravia.gold.adapter.ProductImageAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the product images passed under "imgs", opened at "position". Leaving by
 * the back key or by tapping an image answers with the page last shown under "position", so the
 * product page can scroll to it.
 */
public class PhotoViewActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initView() {
        List<String> imgs = (List<String>) getIntent().getSerializableExtra("imgs");
        ArrayList<ImageView> images = new ArrayList<>();
        for (String url : imgs) {
            ImageView imageView = new ImageView(this);
            // FIT_CENTER shows the whole image, unlike the cropped pages of the product screen.
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideUtils.displayEspImage(url, imageView);
            images.add(imageView);
        }
        ProductImageAdapter adapter = new ProductImageAdapter(images);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        adapter.setOnPagerItemClickListener(new ProductImageAdapter.OnPagerItemClickListener() {
            @Override
            public void onPagerClick(ImageView imageView, int position) {
                setPositionResult();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setPositionResult();
        super.onBackPressed();
    }

    /**
     * The caller reads only "position" and ignores the result code.
     */
    private void setPositionResult() {
        Intent intent = new Intent();
        intent.putExtra("position", viewPager.getCurrentItem());
        setResult(RESULT_OK, intent);
    }
}
