/*
 * Manages saved addresses: getAddressList loads them, setDefault marks one by id, and
 * deleteAddress sends a delete request for one id. Each call carries the stored token,
 * "minProgram" and the fixed company and project ids. The list arrives as List<AddressListBean>.
 * The other two success callbacks receive no data, so the presenter gives the view nothing to
 * update its list from.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.AddAddressBean;
import com.fenravia.gold.m_model.AddressListBean;
import com.fenravia.gold.m_view.me.AddressListView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AddressListPresenter extends BasePresenter<AddressListView> {

    public AddressListPresenter(AddressListView baseView) {
        super(baseView);
    }

    /**
     * The user id comes from SPUtils, and the map is sent as it is rather than as a RequestBody.
     */
    public void getAddressList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtils.getUserId());
        map.put("companyId", "139");
        map.put("projectId", "202");
        addDisposable(apiServer.getAddressList(SPUtils.getToken(),"minProgram" ,map),
                new BaseObserver<List<AddressListBean>>(baseView) {
                    @Override
                    protected void onSuccess(List<AddressListBean> bean, BaseModel<List<AddressListBean>> baseModel) {
                       ((AddressListView)baseView).onGetAddressListDataSuccess(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }
    /**
     * Sends only the address id plus the fixed ids, with no user id. The String reply is dropped,
     * and onSetDefaultSuccess is called with no arguments.
     */
    public void setDefault(String addressId) {
        Map map = new HashMap<>();
        map.put("addressId", addressId);
        map.put("companyId", "139");
        map.put("projectId", "202");
        RequestBody requestBody = CommUtils.getRequestBody(map);
        addDisposable(apiServer.setDefaultAddress(SPUtils.getToken(),"minProgram" ,requestBody),
                new BaseObserver<String>(baseView) {
                    @Override
                    protected void onSuccess(String bean, BaseModel<String> baseModel) {
                        baseView.onSetDefaultSuccess();
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }

    /**
     * isDeleted is chosen by the caller and sent as decimal text; for example, 1 becomes "1". The
     * decoded AddAddressBean is not passed on to onDeleteAddressSuccess.
     */
    public void deleteAddress(String addressId,int isDeleted) {
        Map map = new HashMap<>();
        map.put("addressId", addressId);
        map.put("isDeleted", isDeleted+"");
        map.put("companyId", "139");
        map.put("projectId", "202");
        RequestBody requestBody = CommUtils.getRequestBody(map);
        addDisposable(apiServer.deleteAddress(SPUtils.getToken(),"minProgram",requestBody),
                new BaseObserver<AddAddressBean>(baseView) {
                    @Override
                    protected void onSuccess(AddAddressBean bean, BaseModel<AddAddressBean> baseModel) {
                        baseView.onDeleteAddressSuccess();
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }
}
