/*
 * Sends the user's feedback text to the server and reports the outcome to a FeedbackView.
 * postFeedback builds a JSON request body from a parameter map and passes the stored token with
 * it. Success goes to onFeedbackSuccess and any error text goes to onFailure.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_view.me.FeedbackView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：意见反馈
 */
public class FeedbackPresenter extends BasePresenter<FeedbackView> {
    public FeedbackPresenter(FeedbackView baseView) {
        super(baseView);
    }

    public void postFeedback(String content){
        Map<String, String> mapParameter = new HashMap<>();
        mapParameter.put("content", content);
        // The key is spelled company_id here, not the camelCase companyId that the other
        // presenters in this package send.
        mapParameter.put("company_id","139");
        addDisposable(apiServer.postMyFeedback(SPUtils.getToken(),"minProgram", CommUtils.getRequestBody(mapParameter)), new BaseObserver<String>(baseView) {
            @Override
            protected void onSuccess(String model, BaseModel<String> baseModel) {
                baseView.onFeedbackSuccess(model);
            }

            @Override
            protected void onError(String errMsg) {
                baseView.onFailure(errMsg);
            }
        });
    }
}
