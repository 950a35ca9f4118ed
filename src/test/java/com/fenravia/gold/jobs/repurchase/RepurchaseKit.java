/*
 * Shared fixture for the repurchase tests. It signs a user into the backend, fills that user's
 * ledger with orders, addresses, a bank card and a password digest, and offers helpers that find,
 * lay out and tap views and read toasts and started Intents. signInUser has to run before order,
 * address, card or safePassword, since those read session or user.
 */
package com.fenravia.gold.jobs.repurchase;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.m_model.AddressListBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.SubmerInfoBean;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.stub.RepurchaseRoutes;
import com.fenravia.gold.stub.State;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the repurchase job tests share: a signed-in user with orders, cards and addresses in the stand-in. */
abstract class RepurchaseKit extends AppTestBase {

    static final String PHONE = "13800000001";
    static final String PASSWORD = "135790";

    protected JsonObject session;
    protected State.User user;

    /** A tap: the click, then what it posted to the main thread. */
    static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted, so tests can assert its effects
        // on the very next line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void signInUser() throws Exception {
        session = signIn(PHONE);
        // The user is looked up in the backend's token map by the returned token, so it is the
        // same record the routes change.
        user = backend.state.tokens.get(session.get("token").getAsString());
    }

    protected MoneyRoutes.Ledger ledger() {
        // The per-user ledger in the backend, where the helpers below write their data directly.
        return MoneyRoutes.ledger(backend.state, user);
    }

    /** A mail-in order placed as the app places it (POST save/repurchase/order), then moved on to the status. */
    protected RepurchaseRoutes.RepoOrder order(String recoveryId, String grams, int depositGoldType, int status)
            throws Exception {
        // Every value in the body, the numeric ones included, is sent as a JSON string.
        JsonObject answer = call("POST", "/platform-api/gold/api/repurchase/save/repurchase/order",
                "{\"recoveryId\":\"" + recoveryId + "\",\"totalGrams\":\"" + grams + "\",\"goldPrice\":\"450.00\","
                        + "\"depositGoldType\":\"" + depositGoldType + "\",\"shippingProvince\":\"北京市\","
                        + "\"shippingCity\":\"北京市\",\"shippingArea\":\"朝阳区\",\"shippingAddress\":\"建国路 1 号\","
                        + "\"shippingPhone\":\"13900000002\",\"shippingName\":\"王五\","
                        + "\"expectationHomeTime\":\"1767232800000\",\"postAge\":\"10.0\"}",
                session.get("token").getAsString());
        // The order is found again in the ledger by the returned id, and the stored object itself
        // is returned so tests can edit its fields.
        String id = answer.getAsJsonObject("data").get("repurchaseOrderId").getAsString();
        for (RepurchaseRoutes.RepoOrder o : ledger().repoOrders) {
            if (o.id.equals(id)) {
                // The warehouse steps (pickup, transit, inspection...) have no endpoint: set the status.
                o.status = status;
                return o;
            }
        }
        // Reached only when the route answers with an id that the ledger does not hold.
        throw new AssertionError("order not stored");
    }

    protected AddressListBean address(String name, String phone, String province, String city, String street,
                                      boolean isDefault) {
        AddressListBean a = new AddressListBean();
        // Each address gets a fresh id from the backend's counter, and the area is the same for
        // all of them.
        a.setAddressId(backend.state.nextId());
        a.setReceiver(name);
        a.setReceiverPhone(phone);
        a.setProvince(province);
        a.setCity(city);
        a.setArea("中心区");
        a.setAddress(street);
        a.setIsDefault(isDefault ? 1 : 0);
        ledger().addresses.add(a);
        return a;
    }

    /** Bank card bound; verified (signed for quick payment) when asked. */
    protected void card(boolean verified) {
        SubmerInfoBean card = new SubmerInfoBean();
        card.setUserName("张三");
        card.setSubMerchantPhone(PHONE);
        card.setSubMerchantBankNo("6222020200001234567");
        card.setOpenBank("工商银行");
        ledger().card = card;
        // A verified card also gets a signing record with the same card number and bank.
        if (verified) {
            QuerySigningBean s = new QuerySigningBean();
            s.setSigningId(backend.state.nextId());
            s.setBankCard(card.getSubMerchantBankNo());
            s.setBankName(card.getOpenBank());
            ledger().signings.add(s);
        }
    }

    protected void safePassword() throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(PASSWORD.getBytes(StandardCharsets.UTF_8));
        // The ledger keeps the MD5 digest as lowercase hex. %032x pads to 32 digits so leading
        // zero bytes are kept, and signum 1 makes the digest read as a positive number.
        ledger().safePasswordMd5 = String.format("%032x", new BigInteger(1, d));
    }

    /** The safe password typed on the screen's keypad. */
    static void typePassword(android.app.Activity screen) {
        View field = screen.findViewById(com.fenravia.gold.R.id.passwordView);
        // Commits all the digits in one call through the view's input connection rather than as
        // key events, so the view must return a connection.
        field.onCreateInputConnection(new android.view.inputmethod.EditorInfo()).commitText(PASSWORD, 1);
    }

    static String toast() {
        // Text of the latest toast, or null when none has been shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent nextStarted() {
        // Takes the next started Intent off the queue: each call consumes one, and null comes back
        // when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // not under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out at a phone's size so its rows exist. */
    static void layout(View view) {
        // Exact 1080 by 4000 specs give the list room to bind its first rows; before a layout pass
        // it has no view holders.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** Rows of data the list holds (its load-more or empty row not counted). */
    static int rows(RecyclerView list) {
        // Counts the adapter's data list, so the list need not be laid out; the adapter must be a
        // BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static View row(RecyclerView list, int position) {
        layout(list);
        // Only bound rows have holders, so a position beyond the laid-out area fails here.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** Every text under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Invisible and gone views are skipped, together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The view under the dialog's content showing the text. */
    static View find(Dialog dialog, String text) {
        // The search starts at the decor view, so the dialog's title and buttons are included.
        return find(dialog.getWindow().getDecorView(), text);
    }

    static View find(View view, String text) {
        // Depth-first with an exact match on the whole text; the first match wins, and visibility
        // is not checked.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        // Returns null when no text under the view matches.
        return null;
    }
}
