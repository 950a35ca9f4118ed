package com.fenravia.gold.jobs.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the shop tests share: reading screens, rows and the stand-in's catalogue. */
final class Shop {

    private Shop() {
    }

    /** Clicks the view and lets the main looper run what the click posted. */
    static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Runs the pull-to-refresh listener the screen set, as a pull gesture's end does. */
    static void pull(android.support.v4.widget.SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** The next screen the app started, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String startedClass(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Lays the list out at a phone's size and answers the item views of its rows, in order. */
    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            rows.add(h == null ? null : h.itemView);
        }
        return rows;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Every shown text under the view, joined by "|" (a list is laid out first). */
    static String texts(View root) {
        if (root instanceof RecyclerView) {
            rows((RecyclerView) root);   // binds what the adapter holds now
        }
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The first shown TextView under the view whose text is the given one, or null. */
    static TextView withText(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Puts a line in the user's cart at the stand-in, as adding it would; answers it. */
    static com.fenravia.gold.stub.ShopRoutes.CartLine cartLine(com.fenravia.gold.stub.State state, String phone,
                                                            String productId, String extendId, int num) {
        com.fenravia.gold.stub.ShopRoutes.CartLine l = new com.fenravia.gold.stub.ShopRoutes.CartLine();
        l.id = state.nextId();
        l.productType = 0;
        l.productId = productId;
        l.extendId = extendId;
        l.num = num;
        com.fenravia.gold.stub.MoneyRoutes.ledger(state, state.users.get(phone)).cart.add(l);
        return l;
    }

    /** Adds an address to the ledger's book as the address screens would; answers it. */
    static com.fenravia.gold.m_model.AddressListBean address(com.fenravia.gold.stub.State state,
            com.fenravia.gold.stub.MoneyRoutes.Ledger ledger, String receiver, String phone, String province,
            String city, String area, String street, boolean isDefault) {
        com.fenravia.gold.m_model.AddressListBean a = new com.fenravia.gold.m_model.AddressListBean();
        a.setAddressId(state.nextId());
        a.setReceiver(receiver);
        a.setReceiverPhone(phone);
        a.setProvince(province);
        a.setCity(city);
        a.setArea(area);
        a.setAddress(street);
        a.setIsDefault(isDefault ? 1 : 0);
        ledger.addresses.add(a);
        return a;
    }

    /** A security password (md5 of "123456") and a card signed for quick payment. */
    static void canPay(com.fenravia.gold.stub.MoneyRoutes.Ledger ledger) {
        ledger.safePasswordMd5 = "e10adc3949ba59abbe56e057f20f883e";
        com.fenravia.gold.m_model.QuerySigningBean card = new com.fenravia.gold.m_model.QuerySigningBean();
        card.setBankCard("6225880112341234");
        card.setBankName("招商银行");
        card.setSigningId("s1");
        card.setBankSignId("b1");
        ledger.signings.add(card);
    }

    /** The body of subOrder for one product (count num) sent to the address. */
    static String orderBody(String addressId, String productId, String extendId, int num) {
        return "{\"companyId\":\"139\",\"projectId\":\"202\",\"addressId\":\"" + addressId + "\","
                + "\"leaveAMessage\":\"\",\"source\":\"1\",\"productInfo\":[{\"productId\":\"" + productId
                + "\",\"productTpExtendId\":\"" + extendId + "\",\"num\":\"" + num + "\",\"shoppingCarId\":\"\"}]}";
    }

    /** Answers the last confirmation dialog with yes, after checking its question. */
    static void confirm(String question) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.junit.Assert.assertEquals(question, ((TextView) d.findViewById(com.fenravia.gold.R.id.tvContent)).getText().toString());
        click(d.findViewById(com.fenravia.gold.R.id.tvYes));
    }

    /** The fragment of the activity now shown (the others are hidden; headless ones have no view). */
    static android.support.v4.app.Fragment shownFragment(android.support.v4.app.FragmentActivity a) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.support.v4.app.Fragment shown = null;
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getView() != null) {
                shown = f;
            }
        }
        return shown;
    }

    /** The seeded product with the id (the live object the stand-in reads). */
    static JsonObject product(JsonObject seed, String productId) {
        for (JsonElement e : seed.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException(productId);
    }

    /** Adds a product to the stand-in's catalogue: a copy of another under a new id, name and category. */
    static JsonObject addProduct(JsonObject seed, String likeId, String productId, String name, String categoryId) {
        JsonObject p = JsonParser.parseString(product(seed, likeId).toString()).getAsJsonObject();
        p.addProperty("productId", productId);
        p.addProperty("productName", name);
        p.addProperty("productCategoryId", categoryId);
        JsonArray skus = p.getAsJsonArray("skus");
        for (int i = 0; i < skus.size(); i++) {
            skus.get(i).getAsJsonObject().addProperty("productTpExtendid", productId + "-" + i);
        }
        seed.getAsJsonArray("products").add(p);
        return p;
    }
}
