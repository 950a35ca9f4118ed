package com.fenravia.gold.jobs.gold;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.arron.passwordview.PasswordView;
import com.fenravia.gold.m_model.AddressListBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.SubmerInfoBean;
import com.fenravia.gold.stub.Backend;
import com.fenravia.gold.stub.GoldRoutes;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.stub.State;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up and screen steps of the gold and gold-bar job tests. */
final class GoldSteps {

    /** The seeded user: 12.5 g of gold, 1200 yuan in the wallet, no bars, no address, no card. */
    static final String PHONE = "13800000001";
    static final String PASSWORD = "123456";

    private GoldSteps() {
    }

    static State.User user(Backend backend) {
        return backend.state.users.get(PHONE);
    }

    static MoneyRoutes.Ledger ledger(Backend backend) {
        return MoneyRoutes.ledger(backend.state, user(backend));
    }

    /** Sets the safe password {@link #PASSWORD}, stored as the app sends it (MD5 hex). */
    static void safePassword(Backend backend) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(PASSWORD.getBytes("UTF-8"));
        ledger(backend).safePasswordMd5 = String.format("%032x", new BigInteger(1, digest));
    }

    /** Puts bars of the kind into the user's custody. */
    static void holdBars(Backend backend, String goldBarNo, int num) {
        GoldRoutes.Holding h = new GoldRoutes.Holding();
        h.goldBarNo = goldBarNo;
        h.num = num;
        h.createTime = "2024-03-01 10:00:00";
        ledger(backend).bars.put(goldBarNo, h);
    }

    static int heldBars(Backend backend, String goldBarNo) {
        GoldRoutes.Holding h = ledger(backend).bars.get(goldBarNo);
        return h == null ? 0 : h.num;
    }

    /** A default delivery address in the province. */
    static AddressListBean address(Backend backend, String id, String province) {
        AddressListBean a = new AddressListBean();
        a.setAddressId(id);
        a.setReceiver("王小明");
        a.setReceiverPhone("13900000002");
        a.setProvince(province);
        a.setCity("某市");
        a.setArea("某区");
        a.setAddress("金街 8 号");
        a.setIsDefault(ledger(backend).addresses.isEmpty() ? 1 : 0);
        ledger(backend).addresses.add(a);
        return a;
    }

    /** A bound bank card signed for quick payment. */
    static void signedCard(Backend backend) {
        SubmerInfoBean card = new SubmerInfoBean();
        card.setUserName("李四");
        card.setSubMerchantPhone(PHONE);
        card.setSubMerchantBankNo("6222020200001234");
        card.setOpenBank("工商银行");
        ledger(backend).card = card;
        QuerySigningBean s = new QuerySigningBean();
        s.setSigningId("S1");
        s.setBankSignId("BS1");
        s.setBankCard("6222020200001234");
        s.setBankName("工商银行");
        ledger(backend).signings.add(s);
    }

    /** The seeded bar kind with the number; changes to it are seen by the stand-in. */
    static JsonObject barKind(Backend backend, String goldBarNo) {
        for (int i = 0; i < backend.state.seed.getAsJsonArray("goldBars").size(); i++) {
            JsonObject k = backend.state.seed.getAsJsonArray("goldBars").get(i).getAsJsonObject();
            if (k.get("goldBarNo").getAsString().equals(goldBarNo)) {
                return k;
            }
        }
        throw new IllegalArgumentException(goldBarNo);
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <A extends Activity> A open(Class<A> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The screen last started by any activity (null when none), taken off the list. */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String target(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The amount rounded to cents as the screens write it. */
    static String money(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view, then lets the main looper run: ButterKnife's click listener ignores the next
     * tap until a posted reset has run, as it does between two real taps.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The text of the screen's own view with the id, not one of a list's rows of the same id. */
    static String screenText(Activity a, int id) {
        return ((TextView) outsideLists(a.getWindow().getDecorView(), id)).getText().toString();
    }

    private static View outsideLists(View v, int id) {
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = outsideLists(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the entry with the text in the dialog shown last (a DialogSheet or a picker's bar). */
    static void tapInDialog(String label) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View entry = withText(root, label);
        if (entry == null) {
            throw new AssertionError("no \"" + label + "\" in " + texts(root));
        }
        click(entry);
    }

    /** Turns the term picker shown last to the position and confirms it. */
    static void pick(int position) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker wheel = find(root, NumberPicker.class);
        wheel.setValue(position);
        tapInDialog("确定");
    }

    /** The labels the picker shown last offers. */
    static String[] pickerLabels() {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).getDisplayedValues();
    }

    private static View withText(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row at the adapter position, after a layout pass. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Types the digits into the password cells as the numeric keyboard does. */
    static void typePassword(PasswordView view, String digits) {
        for (char c : digits.toCharArray()) {
            view.onKeyDown(KeyEvent.KEYCODE_0 + (c - '0'), new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (c - '0')));
        }
    }

    /** Every visible text under the view, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
