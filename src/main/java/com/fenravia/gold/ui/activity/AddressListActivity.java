/*
 * Shows the user's delivery addresses, loaded through AddressListPresenter, and lets the user add,
 * edit, set as default or delete one. Each action shows the loading indicator, and the presenter's
 * callback then reloads or trims the list. When the "close" extra is true, tapping a row returns
 * that address to the caller. The id of the last deleted address is passed back on every way out
 * (row pick, back view, hardware back), so the caller can tell whether an address it holds is
 * gone.
 */
package com.fenravia.gold.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.adapter.AddressListAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.AddressListBean;
import com.fenravia.gold.m_presenter.me.AddressListPresenter;
import com.fenravia.gold.m_view.me.AddressListView;
import com.fenravia.gold.view.CommonDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity<AddressListPresenter> implements AddressListView, AddressListAdapter.OnAddressItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AddressListAdapter adapter;
    /**
     * Null until a delete succeeds; afterwards holds the id of the most recently deleted address.
     */
    private String deleteAddressId;
    /**
     * Row chosen in onDeleteClick, read only once the delete request succeeds.
     */
    private int delPos;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * replaced.
     */
    private List<AddressListBean> mData;
    private boolean isClose = false;//为true时点击条目返回所选地址

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("收货地址");
        isClose = getIntent().getBooleanExtra("close", false);
        mData = new ArrayList<>();
        adapter = new AddressListAdapter(this, mData);
        adapter.setOnAddressItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Without the flag a row tap does nothing here; default, edit and delete arrive
                // through the item-click listener methods instead.
                if (isClose) {
                    Intent intent = new Intent();
                    intent.putExtra("data", mData.get(i));
                    intent.putExtra("deleteAddressId", deleteAddressId);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
        showLoading();
        presenter.getAddressList();

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more is ended at once because the whole list comes back in one request.
                adapter.loadMoreEnd();
            }
        }, recyclerView);
    }

    @Override
    public void onGetAddressListDataSuccess(List<AddressListBean> list) {
        hideLoading();
        // Replaces the contents wholesale; an empty result empties the screen.
        mData.clear();
        mData.addAll(list);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
    }

    @Override
    public void onSetDefaultSuccess() {
        hideLoading();
        showToast("设置成功");
        // Reloads so the list shows which address is now the default.
        presenter.getAddressList();
    }

    @Override
    public void onDeleteAddressSuccess() {
        hideLoading();
        showToast("删除收货地址成功");
        // The id is read before the removal; afterwards delPos points at a different row or past
        // the end.
        deleteAddressId = mData.get(delPos).getAddressId();
        mData.remove(delPos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @OnClick({R.id.btnAddAddress, R.id.rlBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAddAddress:
                // Shares request code 10001 with editing; onActivityResult does not check the code
                // and reloads on any RESULT_OK.
                startActivityForResult(new Intent(this, AddAddressActivity.class), 10001);
                break;
            case R.id.rlBack:
                Intent intent = new Intent();
                intent.putExtra("deleteAddressId", deleteAddressId);
                // Example: nothing deleted leaves deleteAddressId null, giving RESULT_CANCELED;
                // after one delete the result is RESULT_OK carrying that id.
                setResult(TextUtils.isEmpty(deleteAddressId) ? RESULT_CANCELED : RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the result is set here; super.onKeyDown still handles back and closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("deleteAddressId", deleteAddressId);
            setResult(TextUtils.isEmpty(deleteAddressId) ? RESULT_CANCELED : RESULT_OK, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add or edit leaves the list as it is.
        if (resultCode == RESULT_OK) {
            showLoading();
            presenter.getAddressList();
        }
    }

    @Override
    public void onDefaultClick(int position, AddressListBean item) {
        showLoading();
        presenter.setDefault(item.getAddressId());
    }

    @Override
    public void onEditClick(int position, AddressListBean item) {
        Intent intent = new Intent(this, AddAddressActivity.class);
        intent.putExtra("data", item);
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onDeleteClick(int delPos, AddressListBean item) {
        // Stored before the dialog opens; the request is sent only when tvYes is tapped, and tvNo
        // just dismisses.
        this.delPos = delPos;
        CommonDialog build = new CommonDialog.Builder(this) {
            @Override
            public void onViewCreated(View view, Dialog dialog) {
                view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        showLoading();
                        // The 0 is passed through to the presenter unchanged.
                        presenter.deleteAddress(item.getAddressId(), 0);
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        build.setCancelable(true);
        build.setCanceledOnTouchOutside(true);
        build.show();
    }
}
