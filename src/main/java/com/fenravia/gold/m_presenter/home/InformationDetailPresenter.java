/*
 * Drives the article detail screen: loading the article, toggling praise and collection, listing
 * comments and posting a new comment. Each method assembles string parameters, submits the
 * apiServer call with a BaseObserver through addDisposable, and reports success to an
 * InformationDetailsView callback. Loading the detail reports failures to onNetFailure, while
 * every other method uses onFailure. The detail request sends the article id apart from its map,
 * the comment list sends a plain map, and praise, collection and comment posting send bodies built
 * by CommUtils.getRequestBody.
 */
package com.fenravia.gold.m_presenter.home;

import android.util.Log;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.InformationDetailsBean;
import com.fenravia.gold.m_model.NewsCommentListBean;
import com.fenravia.gold.m_view.home.InformationDetailsView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class InformationDetailPresenter extends BasePresenter<InformationDetailsView> {
    public InformationDetailPresenter(InformationDetailsView baseView) {
        super(baseView);
    }

    /**
     * 获取资讯详情
     */
    public void getInfoDetail(String infoId) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(Contacts.COMPANY_ID, "139");
        hashMap.put(Contacts.PROJECT_ID, "202");
        // The article id goes to apiServer as its own argument, separate from the company and
        // project parameters.
        addDisposable(apiServer.getInfoDetail(infoId, hashMap),
                new BaseObserver<InformationDetailsBean>(baseView) {
                    @Override
                    protected void onSuccess(InformationDetailsBean bean, BaseModel<InformationDetailsBean> baseModel) {
                        baseView.onGetDetailSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Failures to load the detail use onNetFailure, unlike the onFailure used
                        // by the other methods here.
                        baseView.onNetFailure(errorMsg);
                    }
                });
    }

    /**
     * 点赞
     */
    public void postPraise(int isPraise, int objectType, String informationId) {
        // isPraise and objectType are the caller's integers turned into strings; for example,
        // isPraise 1 and objectType 2 become "1" and "2". The presenter does not check their
        // range.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(Contacts.COMPANY_ID, "139");
        hashMap.put(Contacts.PROJECT_ID, "202");
        hashMap.put("objectType", objectType + "");
        hashMap.put("informationId", informationId);
        hashMap.put("isPraise", isPraise + "");
        Log.e("devlog", "postPraise: " + hashMap);
        addDisposable(apiServer.postPraise(CommUtils.getRequestBody(hashMap)),
                new BaseObserver<String>(baseView) {
                    @Override
                    protected void onSuccess(String bean, BaseModel<String> baseModel) {
                        // objectType, captured from the method argument, is passed back with the
                        // result so the callback knows which object type the request was for.
                        baseView.onPraiseSuccess(objectType, bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }

    /**
     * 收藏资讯
     */
    public void postCollection(int isCollection, String informationId) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(Contacts.COMPANY_ID, "139");
        hashMap.put(Contacts.PROJECT_ID, "202");
        // For collection, objectType is fixed at "1", while praise takes it from the caller.
        hashMap.put("objectType", "1");
        hashMap.put("informationId", informationId);
        hashMap.put("isCollection", isCollection + "");
        addDisposable(apiServer.postCollection(CommUtils.getRequestBody(hashMap)),
                new BaseObserver<String>(baseView) {
                    @Override
                    protected void onSuccess(String bean, BaseModel<String> baseModel) {
                        baseView.onCollectionSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }

    /**
     * 获取评论列表
     */
    public void getCommentList(String activityId) {
        Map<String, String> hashMap = new HashMap<>();
        // Comments are looked up by activityId with sourceType "0" and objectType "1". These are
        // the same fixed values that addComment posts with.
        hashMap.put("activityId", activityId);
        hashMap.put("sourceType", "0");
        hashMap.put("objectType", "1");
        addDisposable(apiServer.getNewsCommentList(hashMap),
                new BaseObserver<NewsCommentListBean>(baseView) {
                    @Override
                    protected void onSuccess(NewsCommentListBean bean, BaseModel<NewsCommentListBean> baseModel) {
                        baseView.onCommentListSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }

    /**
     * 发表评论
     *
     * @param content 评论内容
     */
    public void addComment(String activityId, String content) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("activityId", activityId);
        // Every post sends answerId "0" and empty image and label fields. The content is passed
        // through unchanged, with no check for empty text or length.
        hashMap.put("answerId", "0");
        hashMap.put("content", content);
        hashMap.put("commentImg", "");
        hashMap.put("commentLabel", "");
        hashMap.put("sourceType", "0");
        hashMap.put("objectType", "1");
        hashMap.put(Contacts.COMPANY_ID, "139");
        hashMap.put(Contacts.PROJECT_ID, "202");
        Log.e("devlog", "json: " +  new Gson().toJson(hashMap));
        addDisposable(apiServer.postComment(CommUtils.getRequestBody(hashMap)),
                new BaseObserver<String>(baseView) {
                    @Override
                    protected void onSuccess(String bean, BaseModel<String> baseModel) {
                        baseView.onAddCommentSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }
}
