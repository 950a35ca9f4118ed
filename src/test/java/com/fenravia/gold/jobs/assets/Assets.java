package com.fenravia.gold.jobs.assets;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenravia.gold.R;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.SubmerInfoBean;
import com.fenravia.gold.stub.GoldRoutes;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.stub.PayRoutes;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up and view look-ups of the asset, record and wallet job tests. */
final class Assets {

    static final String PASSWORD = "135790";

    private Assets() {
    }

    /** A tap, then the main looper runs, so the next tap gets through. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with the id and answers the screen it started, or null. */
    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** AppTestBase.call, handed in by the test. */
    interface Caller {
        JsonObject call(String method, String path, String json, String token) throws Exception;
    }

    /** A POST whose answer must be a success; answers its data. */
    static JsonElement post(Caller c, String path, String json, String token) throws Exception {
        JsonObject answer = c.call("POST", path, json, token);
        if (answer.get("code").getAsInt() != 200) {
            throw new AssertionError(path + ": " + answer);
        }
        return answer.get("data");
    }

    /** A delivery address through the stand-in; answers its id. */
    static String address(Caller c, String token) throws Exception {
        return post(c, "/platform-api/api/mall/address/app/insertAddress", "{\"receiver\":\"李明\",\"receiverPhone\":"
                + "\"13800000001\",\"province\":\"广东省\",\"city\":\"深圳市\",\"area\":\"南山区\","
                + "\"address\":\"科技园 1 号\"}", token).getAsJsonObject().get("addressId").getAsString();
    }

    /** Buys bars of the setting and pays by the signed card (the billing stand-in switched to paid for it). */
    static String buyBars(Caller c, String token, String settingId, int num, String addressId) throws Exception {
        String id = post(c, "/platform-api/gold/api/gold/goldtrading/placeOrder", "{\"isHosting\":\""
                + (addressId == null ? "1" : "0\",\"addressId\":\"" + addressId) + "\",\"orderProductInfo\":"
                + "[{\"goldBarSettingId\":\"" + settingId + "\",\"num\":" + num + "}]}", token)
                .getAsJsonObject().get("orderId").getAsString();
        PayRoutes.paid = true;
        try {
            post(c, "/platform-api/gold/api/gold/goldsigningrecord/cardPay", "{\"orderId\":\"" + id
                    + "\",\"signingId\":\"9001\",\"orderType\":\"20\",\"password\":\"" + md5(PASSWORD) + "\"}", token);
        } finally {
            PayRoutes.paid = false;
        }
        return id;
    }

    static void sellBars(Caller c, String token, String goldBarNo, int num) throws Exception {
        post(c, "/platform-api/gold/api/gold/goldtrading/subGoldBarOrder", "{\"password\":\"" + md5(PASSWORD)
                + "\",\"barList\":[{\"goldBarNo\":\"" + goldBarNo + "\",\"num\":" + num + "}]}", token);
    }

    static void extractBars(Caller c, String token, String addressId, String goldBarNo, int num) throws Exception {
        post(c, "/platform-api/gold/api/gold/goldtrading/subExtractBar", "{\"password\":\"" + md5(PASSWORD)
                + "\",\"addressId\":\"" + addressId + "\",\"barList\":[{\"goldBarNo\":\"" + goldBarNo
                + "\",\"num\":" + num + "}]}", token);
    }

    /** Bars to reserve gold: a bar record (type 3) and a gold record (type 4). */
    static void convert(Caller c, String token, String goldBarNo, int num) throws Exception {
        post(c, "/platform-api/gold/api/gold/goldtrading/gold/conversion", "{\"goldBars\":[{\"goldBarNo\":\""
                + goldBarNo + "\",\"number\":" + num + "}]}", token);
    }

    static void sellGold(Caller c, String token, String weight) throws Exception {
        post(c, "/platform-api/gold/api/gold/goldtrading/sellOutGold", "{\"weight\":\"" + weight
                + "\",\"password\":\"" + md5(PASSWORD) + "\"}", token);
    }

    /** Lower-case hex MD5, as the app sends the security password. */
    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    /** Security password set, a bank card bound and signed for quick payment. */
    static void verified(MoneyRoutes.Ledger ledger) throws Exception {
        ledger.safePasswordMd5 = md5(PASSWORD);
        SubmerInfoBean card = new SubmerInfoBean();
        card.setUserName("李明");
        card.setSubMerchantPhone("13800000001");
        card.setSubMerchantIdCard("440301199005201234");
        card.setSubMerchantBankNo("6222021234567890");
        card.setOpenBank("工商银行");
        card.setCardType(1);
        ledger.card = card;
        QuerySigningBean signing = new QuerySigningBean();
        signing.setSigningId("9001");
        signing.setBankCard(card.getSubMerchantBankNo());
        signing.setBankName(card.getOpenBank());
        ledger.signings.add(signing);
    }

    /** Bars of a seeded kind put in custody. */
    static void hold(MoneyRoutes.Ledger ledger, String goldBarNo, int num) {
        GoldRoutes.Holding h = new GoldRoutes.Holding();
        h.goldBarNo = goldBarNo;
        h.num = num;
        h.createTime = "2024-06-01 10:00:00";
        ledger.bars.put(goldBarNo, h);
    }

    /** Lays the list out on a tall screen so every row (and the load-more row) is bound. */
    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
    }

    /** The texts of the view with the id in each bound row, in adapter order. */
    static List<String> texts(RecyclerView rv, int id) {
        layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : h.itemView.findViewById(id);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** The type names of the rows once the list has scrolled to its end and the next page had time to come. */
    static List<String> rowsAfterLoadMore(RecyclerView rv) {
        layout(rv);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return texts(rv, R.id.tvTypeName);
    }

    /** The first visible TextView under root whose text is exactly the text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())
                && root.getVisibility() == View.VISIBLE) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
