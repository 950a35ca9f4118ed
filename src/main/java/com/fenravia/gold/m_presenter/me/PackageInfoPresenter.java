/*
 * Fetches the package details for one repurchase order and gives them to a PackageInfoView. On
 * success the view gets the response bean; on failure it gets only the error message.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.ViewPackageInfoBean;
import com.fenravia.gold.m_view.me.PackageInfoView;
import com.fenravia.gold.net.BaseObserver;

import java.util.HashMap;
import java.util.Map;

public class PackageInfoPresenter extends BasePresenter<PackageInfoView> {
    public PackageInfoPresenter(PackageInfoView baseView) {
        super(baseView);
    }

    /**
     * 获取物流详情
     * @param repurchaseOrderId
     */
    public void getPackageInfo(String repurchaseOrderId){
        // The query holds fixed companyId and projectId values plus the caller's order id, all as
        // strings.
        Map<String,String> map = new HashMap<>();
        map.put("companyId", "139");
        map.put("projectId", "202");
        map.put("repurchaseOrderId", repurchaseOrderId);

        addDisposable(apiServer.getPackageInfo(map), new BaseObserver<ViewPackageInfoBean>(baseView) {
            @Override
            protected void onSuccess(ViewPackageInfoBean data, BaseModel<ViewPackageInfoBean> stringBaseModel) {
                // The address is read off the bean and passed as a second argument, so the view
                // gets it without unpacking the bean.
                baseView.onGetPackageInfoSuccess(data,data.getAddress());
            }

            @Override
            protected void onError(String errorMsg) {
                baseView.onFailure(errorMsg);
            }
        });
    }

}
