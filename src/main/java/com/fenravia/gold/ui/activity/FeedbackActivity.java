/*
 * Takes feedback text and sends it through the presenter, which reports back through
 * onFeedbackSuccess or onFailure. The loading indicator shown on submit is hidden in both
 * callbacks.
 */
package com.fenravia.gold.ui.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_presenter.me.FeedbackPresenter;
import com.fenravia.gold.m_view.me.FeedbackView;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackView {

    @BindView(R.id.edt_content) EditText edtContent;
    @BindView(R.id.btnSubmit)   Button   btnSubmit;

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setTitle("意见反馈");
    }

    @Override
    public void onFeedbackSuccess(String msg) {
        // The server's message is not shown; a fixed thank-you toast appears and the screen
        // closes.
        hideLoading();
        showToast("提交成功,感谢您的反馈");
        finish();
    }

    @Override
    public void onFailure(String error) {
        hideLoading();
        showToast(error);
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        // TextUtils.isEmpty counts both null and zero length as empty. Text made only of spaces
        // passes this check and is sent.
        if (TextUtils.isEmpty(edtContent.getText())) {
            showToast("请输入要反馈的内容");
            return;
        }

        showLoading();
        presenter.postFeedback(edtContent.getText().toString());
    }
}
