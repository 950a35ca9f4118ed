/*
 * Shows a splash layout for one second, then opens the guide screen on a first start or the main
 * screen otherwise, closing itself either way.
 */
package com.fenravia.gold.ui.activity;

import android.os.Handler;
import android.view.KeyEvent;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.utils.SPUtils;

public class StartActivity extends BaseActivity<BasePresenter>
        implements BaseView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<BaseView>(this);
    }

    @Override
    protected void initView() {
        // Read once before posting. The stored value must be a Boolean for the cast to succeed,
        // and with nothing stored the default true sends the user to the guide.
        final boolean isFirstStart = (boolean) SPUtils.get(mContext, Contacts.IS_FIRST_START, true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFirstStart) {
                    //第一次运行，加载引导界面
                    startActivity(GuideActivity.class);
                    // Finishing takes the splash off the back stack, so pressing back from the
                    // next screen does not return to it.
                    finish();
                } else {
                    startActivity(MainActivity.class);
                    finish();
                }
            }
        }, 1000);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is reported as unhandled without calling the base class, so the default back
        // handling is skipped while the splash waits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
