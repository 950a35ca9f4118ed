/*
 * Drives the phone-binding screen that follows a WeChat login which found no phone. open logs in
 * through the backend's WeChat endpoint to get a uuid, then builds the screen from the nickname
 * and a WXLoginResult carrying that uuid. type and getCode read the bind field, so open must come
 * first. One test binds a new phone and follows the session into the main screen's me tab; the
 * other walks through the refused inputs.
 */
package com.fenravia.gold.jobs.me;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.ComponentName;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.wxbean.WXLoginResult;
import com.fenravia.gold.stub.State;
import com.fenravia.gold.ui.activity.BindPhoneNumActivity;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a phone after a WeChat login that found no phone. */
public class BindPhoneTest extends MeTestBase {

    private BindPhoneNumActivity bind;

    /** The screen as WXEntryActivity opens it: WeChat nickname and the stand-in's WXLoginResult. */
    private BindPhoneNumActivity open(String openId, String nickname) throws Exception {
        // The uuid in the reply's data object ties the later bind request to this WeChat login;
        // the bound user ends up with this openid.
        String uuid = call("POST", "/platform-api/api/sys/base/appWechatLogin",
                "{\"openid\":\"" + openId + "\",\"nickname\":\"" + nickname + "\",\"headimgurl\":\"\"}", null)
                .getAsJsonObject("data").get("uuid").getAsString();
        WXLoginResult result = new WXLoginResult();
        result.setUuid(uuid);
        // Marked as not yet bound to a phone.
        result.setBindedPhone(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneNumActivity.class)
                .putExtra("nickName", nickname).putExtra("data", result);
        bind = Robolectric.buildActivity(BindPhoneNumActivity.class, intent).setup().get();
        return bind;
    }

    private void type(int id, String text) {
        ((EditText) bind.findViewById(id)).setText(text);
    }

    private Button getCode() {
        return bind.findViewById(R.id.btnGetCode);
    }

    @Test
    public void bindingStoresTheSessionAndOpensTheMeTab() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), Contacts.IS_AGREE_PROTOCOL, true);
        // The main screen is kept in the base class's main field, so the start from the bind
        // screen can later be delivered to it.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        open("wx-openid-new-9", "微信小周");
        assertEquals("微信小周", ((TextView) bind.findViewById(R.id.tvName)).getText().toString());

        type(R.id.etPhone, "13712340009");
        click(getCode());
        waitFor(() -> "59S".equals(getCode().getText().toString()));
        // The backend records each code it sends in smsCodes, keyed by phone, so the test reads
        // the real code from there.
        type(R.id.etCode, backend.state.smsCodes.get("13712340009"));
        click(bind.findViewById(R.id.btnBind));
        waitFor(bind::isFinishing);

        assertEquals("绑定手机号成功", toast());
        State.User user = backend.state.users.get("13712340009");
        assertEquals("wx-openid-new-9", user.openId);
        assertEquals("微信小周", user.nickname);
        // The stored token and user id must be the ones the backend gave this newly bound user.
        assertEquals(user.token, SPUtils.getToken());
        assertEquals(user.id, SPUtils.getUserId());
        assertEquals("13712340009", SPUtils.getString(Contacts.USER_PHONE));
        assertEquals("微信小周", SPUtils.getString(Contacts.NICKNAME));

        // The main screen is single-task, so the start reaches the open one, which turns to the me tab.
        Intent started = shadowOf(bind).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        // Before the intent is delivered, the main screen is still on the home tab, so the switch
        // below comes from the intent alone.
        assertTrue(((RadioButton) main.get().findViewById(R.id.rbHome)).isChecked());
        // Delivered through newIntent, the way an already open single-task activity receives a new
        // start.
        main.newIntent(started);
        assertTrue(((RadioButton) main.get().findViewById(R.id.rbMe)).isChecked());
        waitFor(() -> "微信小周".equals(meText(R.id.tvName)));
        assertEquals("13712340009", meText(R.id.tvPhone));
    }

    @Test
    public void badInputIsRefusedWithItsMessage() throws Exception {
        open("wx-openid-new-10", "微信小赵");
        click(getCode());
        // Each of these refusals is a check made on the screen itself, so the toast is read right
        // after the click with no wait.
        assertEquals("请输入手机号", toast());
        click(bind.findViewById(R.id.btnBind));
        assertEquals("请输入手机号", toast());
        // Ten digits, one short of a mobile number.
        type(R.id.etPhone, "1371234001");
        click(getCode());
        assertEquals("输入的手机号有误", toast());
        click(bind.findViewById(R.id.btnBind));
        assertEquals("输入的手机号有误", toast());
        type(R.id.etPhone, "13712340010");
        click(bind.findViewById(R.id.btnBind));
        assertEquals("请输入验证码", toast());
        // None of the refused inputs reached the backend's code sending, so no code was recorded
        // for any phone.
        assertTrue(backend.state.smsCodes.isEmpty());

        // a wrong code is refused by the stand-in; nothing is bound
        type(R.id.etCode, "123");
        click(bind.findViewById(R.id.btnBind));
        // This refusal comes back from the backend, so the test waits for its toast.
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(bind.isFinishing());
        // An empty token means no session was stored.
        assertEquals("", SPUtils.getToken());
    }
}
