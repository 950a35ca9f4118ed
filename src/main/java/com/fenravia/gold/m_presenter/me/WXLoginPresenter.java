/*
 * Signs a user in with profile data from WXUserInfo, and separately fetches the account's user
 * info with a token. wxLogin posts the profile and hands the WXLoginResult to onWXLoginSuccess.
 * getUserInfo takes a token supplied by the caller and reports to onLoginSuccess or
 * onLoginFailure. The two calls share no state here, so any chaining from login to user info
 * happens in the view.
 */
package com.fenravia.gold.m_presenter.me;

import android.text.TextUtils;
import android.util.Log;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.m_model.MineUserInfoBean;
import com.fenravia.gold.m_model.wxbean.WXLoginResult;
import com.fenravia.gold.m_model.wxbean.WXUserInfo;
import com.fenravia.gold.m_view.me.WXLoginView;
import com.fenravia.gold.net.BaseObserver;
import com.fenravia.gold.utils.CommUtils;

import java.util.HashMap;
import java.util.Map;

public class WXLoginPresenter extends BasePresenter<WXLoginView> {
    public WXLoginPresenter(WXLoginView baseView) {
        super(baseView);
    }

    //微信登录
    public void wxLogin(WXUserInfo userInfo) {
        Map<String, Object> params = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so a missing city, country, headimgurl
        // or province is always sent as an empty string. nickname, openid and unionid are passed
        // as they are, null included.
        params.put("city", TextUtils.isEmpty(userInfo.getCity()) ? "" : userInfo.getCity());
        params.put("country", TextUtils.isEmpty(userInfo.getCountry()) ? "" : userInfo.getCountry());
        params.put("headimgurl", TextUtils.isEmpty(userInfo.getHeadimgurl()) ? "" : userInfo.getHeadimgurl());
        params.put("nickname", userInfo.getNickname());
        params.put("openid", userInfo.getOpenid());
        params.put("province", TextUtils.isEmpty(userInfo.getProvince()) ? "" : userInfo.getProvince());
        params.put("unionid", userInfo.getUnionid());
        // String.valueOf turns sex into text, so 1 becomes "1".
        params.put("sex", String.valueOf(userInfo.getSex()));
        params.put("companyId", "139");
        params.put("projectId", "202");
        Log.e("aaa", "wxLogin: " + params);
        addDisposable(apiServer.postLogin("minProgram", CommUtils.getRequestBody(params)), new BaseObserver<WXLoginResult>(baseView) {
            @Override
            protected void onSuccess(WXLoginResult wXLoginResult, BaseModel<WXLoginResult> baseModel) {
                baseView.onWXLoginSuccess(wXLoginResult);
            }

            @Override
            protected void onError(String msg) {
                baseView.onFailure(msg);
            }
        });
    }

    //获取用户信息
    public void getUserInfo(String token) {
        Map<String, String> params = new HashMap<>();
        // The token is sent twice: as its own argument to getBaseUserInfo and inside the body map.
        params.put("token", token);
        addDisposable(apiServer.getBaseUserInfo(token, "minProgram", CommUtils.getRequestBody(params))
                , new BaseObserver<MineUserInfoBean>(baseView) {
                    @Override
                    protected void onSuccess(MineUserInfoBean mineUserInfoBean, BaseModel<MineUserInfoBean> baseModel) {
                        baseView.onLoginSuccess(mineUserInfoBean);
                    }

                    @Override
                    protected void onError(String msg) {
                        baseView.onLoginFailure(msg);
                    }
                });
    }
}
