/*
 * Follows a WeChat login from the login screen's WeChat button into WXEntryActivity. With no
 * WeChat app present, the screen toasts and then finishes after a delay. WeChat's answers are
 * injected by calling onResp directly, and the server side of the login is driven by handing
 * prepared user info to WXLoginPresenter. An unknown openid leads to the phone-binding screen with
 * a ticket and no stored session. A known openid stores the session and returns to the main screen
 * with tab index 3, which reloads.
 */
package com.fenravia.gold.jobs.me;

import android.content.Intent;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.wxbean.WXLoginResult;
import com.fenravia.gold.m_model.wxbean.WXUserInfo;
import com.fenravia.gold.m_presenter.me.WXLoginPresenter;
import com.fenravia.gold.ui.activity.BindPhoneNumActivity;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.utils.SPUtils;
import com.fenravia.gold.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in with WeChat. Here the real WeChat SDK finds no WeChat app; what follows WeChat's
 * answers (its access token and user info come from api.weixin.qq.com, out of reach) is driven from
 * the WeChat user info on.
 */
public class WeChatLoginTest extends MeTestBase {

    private WXEntryActivity openFromLogin() {
        // A fresh login screen for each call, so each flow starts from the button.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.ivWeChatLogin));
        // Pops the intent the WeChat button started.
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), started.getComponent().getClassName());
        // The entry screen is built from that intent, as the system would start it.
        return Robolectric.buildActivity(WXEntryActivity.class, started).setup().get();
    }

    @Test
    public void withoutWeChatTheScreenSaysInstallItAndCloses() throws Exception {
        WXEntryActivity wx = openFromLogin();
        assertEquals("请先安装微信", toast());
        // Just after the toast, the screen has not finished yet.
        assertFalse(wx.isFinishing());
        // Advancing the main looper by 500 ms runs the delayed finish.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(wx.isFinishing());
    }

    @Test
    public void weChatsAnswersAreFollowedToTheSession() throws Exception {
        // WeChat's refusals
        WXEntryActivity wx = openFromLogin();
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        // onResp is called directly, as the SDK would on WeChat's reply.
        wx.onResp(denied);
        // The main looper runs so the toast posted for the refusal is shown.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("用户拒绝授权", toast());
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wx.onResp(cancelled);
        // A cancel finishes the screen with no looper run needed.
        assertTrue(wx.isFinishing());

        // a WeChat user with no phone yet goes on to bind one, with the stand-in's sign-in ticket
        wx = openFromLogin();
        // The openid is one the backend does not know, so the login ends with a ticket instead of
        // a session.
        new WXLoginPresenter(wx).wxLogin(weChatUser("wx-openid-new-7", "微信小王"));
        waitFor(wx::isFinishing);
        Intent bind = shadowOf(wx).getNextStartedActivity();
        assertEquals(BindPhoneNumActivity.class.getName(), bind.getComponent().getClassName());
        // The ticket goes to the binding screen as the Serializable "data" extra.
        WXLoginResult ticket = (WXLoginResult) bind.getSerializableExtra("data");
        assertFalse(ticket.isBindedPhone());
        assertNotNull(ticket.getUuid());
        // No session is stored until a phone is bound.
        assertEquals("", SPUtils.getToken());

        // a WeChat user already bound to a phone is signed in and lands on the me tab, which the
        // broadcast reloads
        openMeTab();
        // The me tab is opened first, signed out, so its later reload can be seen on the same
        // fragment.
        assertEquals("请登录", meText(R.id.tvName));
        wx = openFromLogin();
        // This openid is linked to the user with phone 13800000001, so the login completes.
        new WXLoginPresenter(wx).wxLogin(weChatUser("wx-openid-demo-1", "微信昵称"));
        waitFor(wx::isFinishing);
        assertEquals(backend.state.users.get("13800000001").token, SPUtils.getToken());
        assertEquals("1", SPUtils.getUserId());
        assertEquals("13800000001", SPUtils.getString(Contacts.USER_PHONE));
        assertEquals("金友小李", SPUtils.getString(Contacts.NICKNAME));
        Intent home = shadowOf(wx).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The MAIN_ACTIVITY extra of 3 selects the me tab's index.
        assertEquals(3, home.getIntExtra(Contacts.MAIN_ACTIVITY, -1));
        // The already open tab updates without being reopened.
        waitFor(() -> "金友小李".equals(meText(R.id.tvName)));
        assertEquals("13800000001", meText(R.id.tvPhone));
    }

    /** What WXEntryActivity reads from api.weixin.qq.com's user info. */
    private static WXUserInfo weChatUser(String openId, String nickname) {
        WXUserInfo info = new WXUserInfo();
        info.setOpenid(openId);
        info.setNickname(nickname);
        // Sex 1 and an empty head image URL are fixed for every test user. The unionid is built
        // from the openid, so each openid gets its own.
        info.setSex(1);
        info.setProvince("广东");
        info.setCity("深圳");
        info.setCountry("CN");
        info.setHeadimgurl("");
        info.setUnionid("union-" + openId);
        return info;
    }
}
