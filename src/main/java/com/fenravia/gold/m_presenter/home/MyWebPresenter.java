/*
 * Loads protocol texts for the web view screen through two requests that differ only in endpoint
 * and parameters. Both submit an apiServer call with a BaseObserver through addDisposable and
 * deliver the ProtocolBean to the same onProtocolSuccess callback; failures go to onFailure. The
 * view therefore receives results from either request through the same method, with nothing to
 * show which request produced them.
 */
package com.fenravia.gold.m_presenter.home;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.ProtocolBean;
import com.fenravia.gold.m_view.me.MyWebView;
import com.fenravia.gold.net.BaseObserver;

import java.util.HashMap;
import java.util.Map;

public class MyWebPresenter extends BasePresenter<MyWebView> {
    public MyWebPresenter(MyWebView baseView) {
        super(baseView);
    }

    /**
     * 获取协议
     */
    public void getProtocol(String type){
        Map<String, String> hashMap = new HashMap<>();
        // Only the type is sent, the same parameters and endpoint as
        // GoldBarSellPresenter.getProtocol.
        hashMap.put("type",type);
        addDisposable(apiServer.getProtocol(hashMap),
                new BaseObserver<ProtocolBean>(baseView) {
                    @Override
                    protected void onSuccess(ProtocolBean bean, BaseModel<ProtocolBean> baseModel) {
                        baseView.onProtocolSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }
    /**
     * 获取用户协议
     */
    public void getUserProtocol(String type){
        Map<String, String> hashMap = new HashMap<>();
        // This request adds the fixed company and project ids to the type and calls
        // getUserProtocol on apiServer instead of getProtocol.
        hashMap.put("companyId","139");
        hashMap.put("projectId","202");
        hashMap.put("type",type);
        addDisposable(apiServer.getUserProtocol(hashMap),
                new BaseObserver<ProtocolBean>(baseView) {
                    @Override
                    protected void onSuccess(ProtocolBean bean, BaseModel<ProtocolBean> baseModel) {
                        baseView.onProtocolSuccess(bean);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        baseView.onFailure(errorMsg);
                    }
                });
    }
}
