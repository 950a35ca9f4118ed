/*
 * Runs the WeChat login and mini-program sharing flows, and receives their results from WeChat
 * through the same activity. initView reads the WX_TYPE extra and either sends an auth request or
 * loads a cover image and then shares a mini-program card. For login, WeChat's reply reaches
 * onResp, and the returned code goes through two chained asynchronous HTTP calls: first it is
 * exchanged for openid and an access token, then for the user profile. The profile goes to the
 * presenter, and its callbacks either open the phone-binding screen or save the user data and open
 * MainActivity. The fields openid, accessToken and nickName carry state between these asynchronous
 * steps.
 */
package com.fenravia.gold.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.MineUserInfoBean;
import com.fenravia.gold.m_model.wxbean.WXLoginResult;
import com.fenravia.gold.m_model.wxbean.WXUserInfo;
import com.fenravia.gold.m_presenter.me.WXLoginPresenter;
import com.fenravia.gold.m_view.me.WXLoginView;
import com.fenravia.gold.ui.activity.BindPhoneNumActivity;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.utils.SPUtils;
import com.fenravia.gold.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the screen that starts requests to WeChat and as the IWXAPIEventHandler that WeChat
 * calls back through handleIntent. The presenter receives the profile, and WXLoginView lets the
 * presenter report results back to this activity.
 */
public class WXEntryActivity extends BaseActivity<WXLoginPresenter> implements WXLoginView, IWXAPIEventHandler {
    /**
     * 小程序
     */
    public static final int TYPE_MINI = 1;

    /**
     * Created and registered in initView, then used by login, the share callbacks and onNewIntent,
     * so initView must run before any of them.
     */
    private IWXAPI wxapi;

    /**
     * Holds the WX_TYPE extra, which is TYPE_LOGIN (0) when the extra is absent.
     */
    private int shareType;
    /**
     * Request code passed to startActivityForResult when opening the phone-binding screen.
     */
    private final int BIND_PHONE = 1001;
    private final int TYPE_LOGIN = 0;
    /**
     * Written by the token response and read when the profile URL is built.
     */
    private String openid;

    @Override
    protected WXLoginPresenter createPresenter() {
        return new WXLoginPresenter(this);
    }

    @Override
    protected void initView() {
        wxapi = WXAPIFactory.createWXAPI(this, Contacts.WX_APP_ID, false);
        wxapi.registerApp(Contacts.WX_APP_ID);
        // If WeChat launched this activity to deliver a result, handleIntent dispatches it to
        // onResp or onReq before the switch below runs.
        wxapi.handleIntent(getIntent(), this);

        shareType = getIntent().getIntExtra(Contacts.WX_TYPE, TYPE_LOGIN);
        // A value other than 0 or 1, for example 5, matches no case, so no request is sent and the
        // activity stays open.
        switch (shareType) {
            case TYPE_LOGIN://登录
                login();
                break;
            case TYPE_MINI://小程序
                String path = getIntent().getStringExtra(Contacts.WX_MINI_PATH);
                String title = getIntent().getStringExtra(Contacts.WX_TITLE);
                String desc = getIntent().getStringExtra(Contacts.WX_DESC);
                String imagePath = getIntent().getStringExtra(Contacts.WX_IMAGE_PATH);
                shareToWXMiniProgram(path, title, desc, imagePath);
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxlogin;
    }

    /**
     * 微信登录
     */
    private void login() {
        // When the WeChat app is missing, a toast is shown and the activity closes after a 500 ms
        // delay instead of sending a request.
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showShort("请先安装微信");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope grants the profile access that the later userinfo request
            // depends on.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            wxapi.sendReq(req);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps later getIntent calls in step with the new intent, and handleIntent
        // routes WeChat's reply to onResp.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    /**
     * Requests that WeChat starts toward the app are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * 分享到微信小程序
     *
     * @param path     拉取小程序的路径
     * @param title    标题
     * @param desc     描述
     * @param imageUrl 封面图片url
     */
    private void shareToWXMiniProgram(String path, String title, String desc, String imageUrl) {

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = Contacts.XCX_USER_NAME;     // 小程序原始id
        miniProgramObj.path = path;            // 小程序页面路径

        final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = desc;               // 小程序消息desc

        // The message is sent from inside the Glide callbacks, so sharing waits for the cover
        // image, which is scaled to 300x300. If loading fails, the bundled about_logo is used as
        // the cover. If onResourceReady receives null, nothing is sent.
        Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .override(300, 300)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            msg.setThumbImage(resource);// 小程序消息封面图片
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = "miniProgram";
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
                            wxapi.sendReq(req);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.about_logo));// 小程序消息封面图片
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "miniProgram";
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
                        wxapi.sendReq(req);
                    }
                });

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("aaa", "onResp: 微信回调:"+resp.errCode);
        // On ERR_OK only the auth response type is handled. A successful share falls through
        // without action, and the activity stays open. A denied or unsupported result shows a
        // toast without finishing, while a cancel or any other code closes the activity.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH://登录的回调
                        // The cast matches the type checked by the enclosing case.
                        SendAuth.Resp authResp = (SendAuth.Resp) resp;
                        String code = authResp.code;
                        getAccessToken(code);
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                showToast(R.string.errcode_deny);
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                showToast(R.string.errcode_unsupported);
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * 请求AccessToken
     *
     * @param code 请求用户信息所需
     */
    private void getAccessToken(String code) {
        // Builds the token-exchange request from the app credentials in Contacts and the one-time
        // code from the auth response, using grant_type authorization_code.
        final String URL_ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/" +
                "access_token?appid=" + Contacts.WX_APP_ID + "&secret=" + Contacts.WX_APP_SECRET
                + "&code=" + code + "&grant_type=authorization_code";
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(URL_ACCESS_TOKEN).build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once and runs the callbacks on OkHttp's worker thread. A network
        // failure closes the activity.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("aaa", "onFailure: 失败");
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content = response.body().string();
                Log.d("aaa", "请求微信服务器成功");
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // getString throws JSONException when a key is missing, for example in an
                    // error body that has no openid. The profile step is then skipped and the
                    // activity is left open.
                    openid = jsonObject.getString("openid");
                    accessToken = jsonObject.getString("access_token");
                    getUserInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("aaa", "getAccessToken:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Set by the token response and read by getUserInfo. Together with openid it must be filled
     * before getUserInfo runs, which the call order in getAccessToken ensures.
     */
    private String accessToken;
    /**
     * Kept so that it can be passed to the phone-binding screen in onWXLoginSuccess.
     */
    private String nickName;

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Uses accessToken and openid from the previous step. If this were called first, both
        // would still be null and would appear as "null" in the URL.
        final String URL_USER_INFO = "https://api.weixin.qq.com/sns/" +
                "userinfo?access_token=" + accessToken + "&openid=" + openid;
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(URL_USER_INFO).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("aaa", "onFailure: userinfo" + e.getMessage());
                showToast("微信获取用户信息失败");
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content = response.body().string();
                Log.d("aaa", "获取用户信息: " + content);
                WXUserInfo wxUserInfo = new WXUserInfo();
                try {
                    JSONObject jsonObject = new JSONObject(content);

                    // optString and optInt return "" or 0 for missing keys, so a partial profile
                    // still reaches the presenter. The local openid below shadows the field.
                    nickName = jsonObject.optString("nickname");
                    String openid = jsonObject.optString("openid");
                    int sex = jsonObject.optInt("sex");
                    String city = jsonObject.optString("city");
                    String province = jsonObject.optString("province");
                    String country = jsonObject.optString("country");
                    String headimgurl = jsonObject.optString("headimgurl");
                    String unionid = jsonObject.optString("unionid");
                    String language = jsonObject.optString("language");

                    wxUserInfo.setNickname(nickName);
                    wxUserInfo.setOpenid(openid);
                    wxUserInfo.setSex(sex);
                    wxUserInfo.setCity(city);
                    wxUserInfo.setProvince(province);
                    wxUserInfo.setCountry(country);
                    wxUserInfo.setHeadimgurl(headimgurl);
                    wxUserInfo.setUnionid(unionid);
                    wxUserInfo.setLanguage(language);
                    // The presenter sends the profile to the backend, and its result comes back
                    // through onWXLoginSuccess or the failure callbacks.
                    presenter.wxLogin(wxUserInfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("aaa", "getUserInfo:" + e.getMessage());
                }
            }
        });
    }

    /**
     * 微信登录成功
     */
    @Override
    public void onWXLoginSuccess(WXLoginResult wxLoginResult) {
        // The token is stored only when the backend returned one. isBindedPhone then decides which
        // branch runs.
        if (wxLoginResult.getToken() != null) {
            //保存token
            SPUtils.put(this, Contacts.TOKEN, wxLoginResult.getToken());
        }

        // With a bound phone, the presenter fetches the account profile using the token, and the
        // result arrives in onLoginSuccess.
        if (wxLoginResult.isBindedPhone()) {
            //已经绑定了  请求个人信息 跳转到主页
            presenter.getUserInfo(wxLoginResult.getToken());
        } else {
            //没有绑定手机号 跳转绑定手机号页面
            Intent intent = new Intent(mContext, BindPhoneNumActivity.class);
            // Passes the WeChat nickname and the whole login result to the binding screen, then
            // closes this activity.
            intent.putExtra("nickName", nickName);
            intent.putExtra("data", wxLoginResult);
            startActivityForResult(intent, BIND_PHONE);
            finish();
        }
    }

    @Override
    public void onLoginSuccess(MineUserInfoBean data) {
        // Copies the account profile into local storage through SPUtils under the Contacts keys,
        // so later screens can read it.
        String avatar = data.getAvatar();
        String userId = data.getUserId();
        String username = data.getUsername();
        String mobile = data.getMobile();
        //保存本地
        SPUtils.put(this, Contacts.HEARD_URL, avatar);
        SPUtils.put(this, Contacts.USER_ID, userId);
        SPUtils.put(this, Contacts.USER_PHONE, mobile);
        SPUtils.put(this, Contacts.USER_PHONE, mobile);
        SPUtils.put(this, Contacts.NICKNAME, username);

        // Notifies receivers registered for this action that login finished, then opens
        // MainActivity with MAIN_ACTIVITY set to 3.
        sendBroadcast(new Intent().setAction("WXLoginBindPhoneReceiver"));
        startActivity(new Intent(mContext, MainActivity.class).
                putExtra(Contacts.MAIN_ACTIVITY, 3));
        finish();
    }

    @Override
    public void onLoginFailure(String msg) {
        // Only shows the message, and the activity stays open.
        showToast(msg);
    }

    @Override
    public void onFailure(String string) {
        showToast(string);
        // Uses the same 500 ms deferred finish as the missing-app path in login, so the toast is
        // shown before the screen closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

}
