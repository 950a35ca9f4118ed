/*
 * Callbacks for an article detail screen. They cover the detail, the comment list, added comments,
 * collection and praise results, and two failure paths.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.InformationDetailsBean;
import com.fenravia.gold.m_model.NewsCommentListBean;

public interface InformationDetailsView extends BaseView {
    void onGetDetailSuccess(InformationDetailsBean detailsBean);

    void onFailure(String msg);

    void onCollectionSuccess(String msg);

    /**
     * Passes the praise state as an int together with the server message.
     */
    void onPraiseSuccess(int isPraise, String msg);

    void onNetFailure(String msg);

    void onCommentListSuccess(NewsCommentListBean listBean);

    void onAddCommentSuccess(String msg);
}
