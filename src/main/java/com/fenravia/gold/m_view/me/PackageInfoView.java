/*
 * Package info callbacks: success passes a ViewPackageInfoBean and, as a second argument, a value
 * of its nested AddressBean type; failures pass text.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.ViewPackageInfoBean;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 包裹信息
 */
public interface PackageInfoView extends BaseView {

    void onGetPackageInfoSuccess(ViewPackageInfoBean bean1, ViewPackageInfoBean.AddressBean bean2);

    void onFailure(String msg);
}
