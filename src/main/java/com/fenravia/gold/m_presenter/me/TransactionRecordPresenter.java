/*
 * Fetches pages of trade records for a TransactionRecordView, either gold records by trading type
 * or bar records by type. Each request sends fixed companyId and projectId, the page, and a page
 * size fixed at 10. All three methods deliver success to onGetDataSuccess, so the view gets the
 * same callback whichever list it asked for.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.TransactionRecordListBean;
import com.fenravia.gold.m_view.me.TransactionRecordView;
import com.fenravia.gold.net.BaseObserver;

import java.util.HashMap;
import java.util.Map;

public class TransactionRecordPresenter extends BasePresenter<TransactionRecordView> {
    public TransactionRecordPresenter(TransactionRecordView baseView) {
        super(baseView);
    }

    /**
     * 获取交易订单列表
     * @param tradingType
     * @param page
     */
    public void getData(int tradingType,int page){
        // tradingType and page become decimal text, so tradingType 1 and page 2 go out as "1" and
        // "2", with pageSize "10".
        Map<String,String> map = new HashMap<>();
        map.put("companyId", "139");
        map.put("projectId", "202");
        map.put("tradingType",tradingType+"");
        map.put("page",page+"");
        map.put("pageSize","10");
        addDisposable(apiServer.getGoldenRecord(map), new BaseObserver<TransactionRecordListBean>(baseView) {
            @Override
            protected void onSuccess(TransactionRecordListBean data, BaseModel<TransactionRecordListBean> stringBaseModel) {
                baseView.onGetDataSuccess(data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

    /**
     * Builds the same map as getData, but uses the key "type" and the myBarRecord endpoint.
     */
    public void getBarData(int type,int page){
        Map<String,String> map = new HashMap<>();
        map.put("companyId", "139");
        map.put("projectId", "202");
        map.put("type",type+"");
        map.put("page",page+"");
        map.put("pageSize","10");
        addDisposable(apiServer.myBarRecord(map), new BaseObserver<TransactionRecordListBean>(baseView) {
            @Override
            protected void onSuccess(TransactionRecordListBean data, BaseModel<TransactionRecordListBean> stringBaseModel) {
                baseView.onGetDataSuccess(data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }
    /**
     * This overload takes type as text. Concatenating with "" leaves a string unchanged, so "3" is
     * sent as "3", and a null type is sent as the text "null".
     */
    public void getBarData(String type,int page){
        Map<String,String> map = new HashMap<>();
        map.put("companyId", "139");
        map.put("projectId", "202");
        map.put("type",type+"");
        map.put("page",page+"");
        map.put("pageSize","10");
        addDisposable(apiServer.myBarRecord(map), new BaseObserver<TransactionRecordListBean>(baseView) {
            @Override
            protected void onSuccess(TransactionRecordListBean data, BaseModel<TransactionRecordListBean> stringBaseModel) {
                baseView.onGetDataSuccess(data);
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }
}
