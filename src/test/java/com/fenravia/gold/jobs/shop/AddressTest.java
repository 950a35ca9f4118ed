/*
 * Tests the delivery address list and form against the backend ledger for one signed-in user.
 * @Before seeds two addresses, home as default and office not. The bean objects are kept because
 * the backend updates them in place, and assertions read them back. Tests open
 * AddressListActivity, with close set when it acts as a picker, and drive rows and dialogs through
 * Shop helpers. They check both the ledger and the screen. Form results reach the list through
 * receiveResult, since each activity is built on its own.
 */
package com.fenravia.gold.jobs.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.AddAddressBean;
import com.fenravia.gold.m_model.AddressListBean;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.stub.State;
import com.fenravia.gold.ui.activity.AddAddressActivity;
import com.fenravia.gold.ui.activity.AddressListActivity;
import com.fenravia.gold.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The delivery address book, and the address screen as the checkout's picker. */
public class AddressTest extends AppTestBase {

    /**
     * The account every test signs in with; its ledger holds the address list.
     */
    private static final String PHONE = "13800000001";
    private State.User user;
    private MoneyRoutes.Ledger ledger;
    /**
     * Setting a default or editing changes these same objects, so later assertions read them
     * instead of looking entries up again.
     */
    private AddressListBean home;
    private AddressListBean office;

    @Before
    public void twoAddresses() throws Exception {
        signIn(PHONE);
        user = backend.state.users.get(PHONE);
        ledger = MoneyRoutes.ledger(backend.state, user);
        home = Shop.address(backend.state, ledger, "李四", "13900000002", "浙江省", "杭州市", "西湖区", "文三路 1 号", true);
        office = Shop.address(backend.state, ledger, "王五", "13700000003", "上海市", "上海市", "浦东新区", "世纪大道 8 号", false);
    }

    private static AddressListActivity open(Intent intent) throws Exception {
        AddressListActivity a = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Polls until rows carry real text. Each seeded street contains 号, so its presence means
        // addresses have been bound.
        waitFor(() -> Shop.texts(rv).contains("¥") || Shop.texts(rv).contains("号"));
        return a;
    }

    private static List<View> rows(AddressListActivity a) {
        return Shop.rows((RecyclerView) a.findViewById(R.id.recyclerView));
    }

    @Test
    public void listSetDefaultAndDelete() throws Exception {
        AddressListActivity a = open(new Intent());
        List<View> rows = rows(a);
        // Row texts are joined with |, and phones are masked to the first three and last four
        // digits. Only the default row carries 默认.
        assertTrue(Shop.texts(rows.get(0)).startsWith("李四|139****0002|默认|浙江省 杭州市 西湖区 文三路 1 号|"));
        assertTrue(Shop.texts(rows.get(1)).startsWith("王五|137****0003|上海市 上海市 浦东新区 世纪大道 8 号|"));

        Shop.click(rows.get(1).findViewById(R.id.llSetDefault));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The backend moves the default flag: the new address gets 1 and the old one 0, leaving a
        // single default.
        assertEquals(1, office.getIsDefault());
        assertEquals(0, home.getIsDefault());
        waitFor(() -> rows(a).get(1).findViewById(R.id.tvDefault).getVisibility() == View.VISIBLE);
        // The former default's marker is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, rows(a).get(0).findViewById(R.id.tvDefault).getVisibility());

        Shop.click(rows(a).get(0).findViewById(R.id.tvDelete));
        Dialog ask = ShadowDialog.getLatestDialog();
        // Cancel in the confirm dialog deletes nothing.
        Shop.click(ask.findViewById(R.id.tvNo));
        assertEquals(2, ledger.addresses.size());
        Shop.click(rows(a).get(0).findViewById(R.id.tvDelete));
        Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvYes));
        waitFor(() -> "删除收货地址成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ledger.addresses.size());
        // The remaining entry is the very office object seeded above.
        assertEquals(office, ledger.addresses.get(0));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertFalse(Shop.texts(rv).contains("李四"));
        assertTrue(Shop.texts(rv).contains("王五"));
    }

    @Test
    public void addWithChecksThenEdit() throws Exception {
        // The located province, city and district are stored in preferences so the region picker
        // opens on them.
        SPUtils.put(RuntimeEnvironment.getApplication(), Contacts.LOCATION_PROVINCE, "浙江省");
        SPUtils.put(RuntimeEnvironment.getApplication(), Contacts.LOCATION_CITY, "杭州市");
        SPUtils.put(RuntimeEnvironment.getApplication(), Contacts.LOCATION_AREA, "滨江区");
        AddressListActivity list = open(new Intent());
        Shop.click(list.findViewById(R.id.btnAddAddress));
        Intent addIntent = Shop.nextStarted();
        assertEquals(AddAddressActivity.class.getName(), Shop.startedClass(addIntent));
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, addIntent).setup().get();
        assertEquals("新增收货地址", ((TextView) add.findViewById(R.id.tvTitle)).getText().toString());

        View save = add.findViewById(R.id.tv_btn_save);
        // Save checks name, phone, region and detail in that order, one message per tap. An empty
        // form therefore asks for the name first.
        Shop.click(save);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_name)).setText("赵六");
        ((TextView) add.findViewById(R.id.et_phone)).setText("1360000");
        Shop.click(save);
        // A seven-digit phone fails with the app's error_phone string.
        assertEquals(add.getString(R.string.error_phone), ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_phone)).setText("13600000004");
        Shop.click(save);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        // The region picker opens at the located district; 确定 takes it.
        Shop.click(add.findViewById(R.id.tv_select_address));
        waitFor(() -> Shop.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        Shop.click(Shop.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The picked region is shown joined without spaces, unlike the spaced form in the list.
        assertEquals("浙江省杭州市滨江区", ((TextView) add.findViewById(R.id.tv_select_address)).getText().toString());
        Shop.click(save);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_detail_address)).setText("江南大道 9 号");
        ((CheckBox) add.findViewById(R.id.cb_set_default)).setChecked(true);
        Shop.click(save);
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new address is appended as the third entry.
        assertEquals(3, ledger.addresses.size());
        AddressListBean saved = ledger.addresses.get(2);
        assertEquals("赵六", saved.getReceiver());
        assertEquals("滨江区", saved.getArea());
        assertEquals(1, saved.getIsDefault());
        // Saving with set-default checked clears home's default flag.
        assertEquals(0, home.getIsDefault());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The form returns the saved address under data, and its id matches the ledger entry.
        AddAddressBean back = (AddAddressBean) shadowOf(add).getResultIntent().getSerializableExtra("data");
        assertEquals(saved.getAddressId(), back.getAddressId());

        // Back on the list it shows.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitFor(() -> Shop.texts(rv).contains("赵六"));

        // Edit the first: the form comes filled in, the change is saved at the stand-in.
        Shop.click(rows(list).get(0).findViewById(R.id.tvEdit));
        Intent editIntent = Shop.nextStarted();
        // Row 0 is still home, so the edit form opens filled with its values.
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, editIntent).setup().get();
        assertEquals("编辑收货地址", ((TextView) edit.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("李四", ((TextView) edit.findViewById(R.id.et_name)).getText().toString());
        assertEquals("浙江省杭州市西湖区", ((TextView) edit.findViewById(R.id.tv_select_address)).getText().toString());
        // The set-default checkbox is hidden when editing.
        assertEquals(View.GONE, edit.findViewById(R.id.cb_set_default).getVisibility());
        ((TextView) edit.findViewById(R.id.et_detail_address)).setText("文三路 100 号");
        Shop.click(edit.findViewById(R.id.tv_btn_save));
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The edit is applied to the home object itself.
        assertEquals("文三路 100 号", home.getAddress());
        shadowOf(list).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor(() -> Shop.texts(rv).contains("文三路 100 号"));
    }

    @Test
    public void asPickerReturnsTheChosenAddressAndAnyDeletion() throws Exception {
        // With close set, tapping a row finishes the list with that address instead of editing.
        AddressListActivity pick = open(new Intent().putExtra("close", true));
        Shop.click(rows(pick).get(1));
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        AddressListBean chosen = (AddressListBean) shadowOf(pick).getResultIntent().getSerializableExtra("data");
        assertEquals(office.getAddressId(), chosen.getAddressId());
        // Nothing was deleted, so no deleteAddressId is returned.
        assertNull(shadowOf(pick).getResultIntent().getStringExtra("deleteAddressId"));

        // The address in use deleted, then back: the caller learns which one went.
        AddressListActivity again = open(new Intent().putExtra("close", true));
        // Row 0 is home; it is deleted here and the screen is then left by the back button.
        Shop.click(rows(again).get(0).findViewById(R.id.tvDelete));
        Shop.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvYes));
        // The ledger change and the toast are awaited separately since they arrive apart.
        waitFor(() -> ledger.addresses.size() == 1);
        waitFor(() -> "删除收货地址成功".equals(ShadowToast.getTextOfLatestToast()));
        Shop.click(again.findViewById(R.id.rlBack));
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // Leaving after a deletion still returns RESULT_OK, carrying the deleted id so the caller
        // can drop that address.
        assertEquals(home.getAddressId(), shadowOf(again).getResultIntent().getStringExtra("deleteAddressId"));
    }
}
