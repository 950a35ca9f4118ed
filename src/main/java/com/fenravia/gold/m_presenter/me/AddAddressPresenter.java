/*
 * Creates or edits a shipping address for the stored user. Both methods put the SPUtils user id,
 * the address fields and the fixed company and project ids into a map. They wrap the map in a
 * RequestBody with CommUtils and send it with the stored token and "minProgram". The returned
 * AddAddressBean goes to onAddAddressSuccess or onEditAddressSuccess, and errors go to onFailure.
 */
package com.fenravia.gold.m_presenter.me;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.AddAddressBean;
import com.fenravia.gold.m_view.me.AddAddressView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class AddAddressPresenter extends BasePresenter<AddAddressView> {

    public AddAddressPresenter(AddAddressView baseView) {
        super(baseView);
    }

    /**
     * isDefault is sent as its decimal text via String.valueOf; for example, 1 becomes "1". The
     * string fields are put in unchanged, with no checks.
     */
    public void addAddress(String receiver, String receiverPhone, String province,
                           String city, String area, String address, String zipCode,int isDefault) {
        Map map = new HashMap<>();
        map.put("userId", SPUtils.getUserId());
        map.put("receiver", receiver);
        map.put("receiverPhone", receiverPhone);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("address", address);
        map.put("zipCode", zipCode);
        map.put("companyId", "139");
        map.put("projectId", "202");
        map.put("isDefault", String.valueOf(isDefault));
        RequestBody requestBody = CommUtils.getRequestBody(map);
        addDisposable(apiServer.postAddAddress(SPUtils.getToken(),"minProgram" ,requestBody),
                new BaseObserver<AddAddressBean>(baseView) {
                    @Override
                    protected void onSuccess(AddAddressBean bean, BaseModel<AddAddressBean> baseModel) {
                        baseView.onAddAddressSuccess(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }

    /**
     * Takes the same fields as addAddress plus addressId, but no isDefault, so an edit request
     * carries no isDefault key at all.
     */
    public void updateAddress(String addressId,String receiver, String receiverPhone, String province,
                           String city, String area, String address, String zipCode) {
        Map map = new HashMap<>();
        map.put("userId", SPUtils.getUserId());
        map.put("addressId", addressId);
        map.put("receiver", receiver);
        map.put("receiverPhone", receiverPhone);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("address", address);
        map.put("zipCode", zipCode);
        map.put("companyId", "139");
        map.put("projectId", "202");
        RequestBody requestBody = CommUtils.getRequestBody(map);
        // Goes to a different endpoint than addAddress; apart from the extra addressId and the
        // missing isDefault, the body layout is the same.
        addDisposable(apiServer.postEditAddAddress(SPUtils.getToken(),"minProgram" ,requestBody),
                new BaseObserver<AddAddressBean>(baseView) {
                    @Override
                    protected void onSuccess(AddAddressBean bean, BaseModel<AddAddressBean> baseModel) {
                        baseView.onEditAddressSuccess(bean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onFailure(msg);
                    }
                });
    }
}
