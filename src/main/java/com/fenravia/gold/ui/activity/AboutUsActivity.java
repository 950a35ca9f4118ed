package com.fenravia.gold.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.AboutUsBean;
import com.fenravia.gold.m_presenter.me.AboutUsPresenter;
import com.fenravia.gold.m_view.me.AboutUsView;
import com.zzhoujay.richtext.RichText;

/**
 * 关于我们: shows the company's about text, fetched once when the screen opens. No login is needed.
 */
public class AboutUsActivity extends BaseActivity<AboutUsPresenter> implements AboutUsView {

    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected AboutUsPresenter createPresenter() {
        return new AboutUsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        setTitle("关于我们");
        // Both callbacks hide this indicator.
        showLoading();
        presenter.getAboutUsData();
    }

    @Override
    public void onAboutSuccess(AboutUsBean bean) {
        hideLoading();
        // The text is HTML, rendered like the protocol pages in WebViewActivity.
        RichText.fromHtml(bean != null ? bean.getContent() : "").bind(this).into(tvContent);
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees RichText work tied to this activity.
        RichText.clear(this);
    }
}
