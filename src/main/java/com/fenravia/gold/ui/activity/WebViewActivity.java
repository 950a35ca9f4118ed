/*
 * Shows a titled page of HTML text rendered with RichText into one TextView. initView picks the
 * source from intent extras. Types "1" to "4" ask the presenter for a user protocol, any other
 * non-empty type asks for a general protocol, and only with an empty type is the inline "data"
 * HTML rendered directly. Each presenter request ends in onProtocolSuccess or onFailure, and both
 * hide the loading indicator started in initView. getDefaultIntent builds a launch intent carrying
 * title and type but no data.
 */
package com.fenravia.gold.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.ProtocolBean;
import com.fenravia.gold.m_presenter.home.MyWebPresenter;
import com.fenravia.gold.m_view.me.MyWebView;
import com.zzhoujay.richtext.RichText;

public class WebViewActivity extends BaseActivity<MyWebPresenter> implements MyWebView {


    @BindView(R.id.text)
    TextView text;

    private String title;

    @Override
    protected MyWebPresenter createPresenter() {
        return new MyWebPresenter(this);
    }

    @Override
    protected void initView() {
        if (getIntent() == null)
            return;

        title = getIntent().getStringExtra("title");
        String data = getIntent().getStringExtra("data");
        String type = getIntent().getStringExtra("type");

        // A null or empty title extra becomes "".
        setTitle(!TextUtils.isEmpty(title) ? title : "");
        // When a type is present, any "data" extra is ignored.
        if ("1".equals(type) || "2".equals(type) || "3".equals(type) || "4".equals(type)) {
            showLoading();
            presenter.getUserProtocol(type);
        } else if (!TextUtils.isEmpty(type)) {
            showLoading();
            presenter.getProtocol(type);
        } else if (!TextUtils.isEmpty(data)) {
            // The cache directory is set up only on this inline path before rendering.
            com.zzhoujay.richtext.RichText.initCacheDir(this);
            com.zzhoujay.richtext.RichText.fromHtml(data).bind(this).into(text);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void onProtocolSuccess(ProtocolBean protocolBean) {
        hideLoading();
        Log.e("TAG", "onProtocolSuccess: ");
        String content = protocolBean != null ? protocolBean.getContent() : "";
        // The response's title wins when it is non-empty; otherwise the intent's title is kept.
        // For example, a null bean renders "" under the intent title.
        String pageTitle = protocolBean != null && !TextUtils.isEmpty(protocolBean.getTitle()) ? protocolBean.getTitle() : title;

        RichText.fromHtml(content).bind(this).into(text);
        setTitle(pageTitle);
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        showToast(msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the RichText work tied to this activity through bind(this).
        RichText.clear(this);

    }

    public static Intent getDefaultIntent(Context context, String title, String type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        return intent;
    }
}
