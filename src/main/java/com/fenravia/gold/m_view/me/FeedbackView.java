/*
 * Feedback callbacks; both success and failure are reported only as message strings.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 意见反馈
 */
public interface FeedbackView extends BaseView {

    void onFeedbackSuccess(String msg);

    void onFailure(String msg);
}
