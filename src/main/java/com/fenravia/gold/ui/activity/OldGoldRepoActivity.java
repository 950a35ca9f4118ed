/*
 * Collects an old-gold type and a weight, then opens OldGoldValuationActivity with them plus a
 * sell price and float percentage. initView takes price and increase from the launching intent and
 * fetches home gain data if either is empty. It then asks the presenter for the protocol
 * description, the protocol rule and the gold types, and their success callbacks fill the views.
 * onGetRepoTypeSuccess writes into mData and the adapter, so initData must have created them
 * before that reply arrives. The first type returned becomes the default selection, and tapping a
 * grid item replaces it.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.OldGoldTypeAdapter;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.OldGoldTypeBean;
import com.fenravia.gold.m_model.ProtocolBean;
import com.fenravia.gold.m_presenter.home.OldGoldRepoPresenter;
import com.fenravia.gold.m_view.home.OldGoldRepoView;
import com.fenravia.gold.utils.DecimalInputTextWatcher;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class OldGoldRepoActivity extends BaseActivity<OldGoldRepoPresenter> implements OldGoldRepoView {
    @BindView(R.id.tvProtocolRule)
    TextView tvProtocolRule;
    @BindView(R.id.tvProtocolDes)
    TextView tvProtocolDes;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.etInputGoldWeight)
    EditText etInputGoldWeight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvTip)
    TextView tvTip;
    /**
     * price and increase start as intent extras and are overwritten by onHomeGainSuccess when
     * fetched; both are passed on unchanged to the valuation screen.
     */
    private String price;
    private String recoveryId;
    /**
     * strTip is the prompt naming the selected type, and it is also the toast shown when Sure is
     * tapped with an empty weight.
     */
    private String strTip;
    private String recoveryName;
    private OldGoldTypeAdapter adapter;
    private List<OldGoldTypeBean> mData;
    private String increase;

    @Override
    protected OldGoldRepoPresenter createPresenter() {
        return new OldGoldRepoPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("旧金回购");
        if (getIntent()!=null){
            price = getIntent().getStringExtra("data");
            increase = getIntent().getStringExtra("increase");
            // If either extra is missing, both values are fetched again, because onHomeGainSuccess
            // overwrites price and increase together.
            if (TextUtils.isEmpty(price)||TextUtils.isEmpty(increase)){
                showLoading();
                presenter.getHomeGain();
            }
        }

        // The watcher is attached before any reply arrives, so DecimalInputTextWatcher restricts
        // the weight field from the first keystroke.
        etInputGoldWeight.addTextChangedListener(new DecimalInputTextWatcher(etInputGoldWeight,5,2));
        // This one indicator covers three requests, and it is hidden by whichever protocol reply
        // or failure comes first; the type-list reply never hides it.
        showLoading();
        presenter.getProtocolDes();
        presenter.getProtocolRule();
        presenter.getOldGoldType();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_gold_repo;
    }

    @Override
    protected void initData() {
        super.initData();
        mData = new ArrayList<>();
        adapter = new OldGoldTypeAdapter(mData);
        // The gold types are shown in a two-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnTypeItemClickListener(new OldGoldTypeAdapter.OnTypeItemClickListener() {
            @Override
            public void onTypeItemClick(int position, OldGoldTypeBean bean) {
                // For example, a type named X gives the prompt 请输入X克重, which both the tip label
                // and the empty-weight toast reuse.
                strTip=String.format("请输入%s克重",bean.getRecoveryName());
                tvTip.setText(strTip);
                // Tells the adapter which position is now selected, before the selection fields
                // are updated.
                adapter.setmClickPos(position);
                recoveryId=bean.getRecoveryId();
                recoveryName = bean.getRecoveryName();
            }
        });
    }

    @Override
    public void onProtocolDesSuccess(ProtocolBean bean) {
        hideLoading();
        RichText.from(bean.getContent()).into(tvProtocolDes);
    }

    @Override
    public void onProtocolRuleSuccess(ProtocolBean bean) {
        hideLoading();
        RichText.from(bean.getContent()).into(tvProtocolRule);
    }

    @Override
    public void onGetRepoTypeSuccess(List<OldGoldTypeBean> list) {
        // The list is cleared and refilled rather than appended to, so a repeated reply does not
        // duplicate types.
        mData.clear();
        mData.addAll(list);
        adapter.notifyDataSetChanged();
        // When the list is empty, recoveryId, recoveryName and strTip keep whatever values they
        // had before.
        if (!mData.isEmpty()) {
            recoveryId = mData.get(0).getRecoveryId();
            recoveryName = mData.get(0).getRecoveryName();
            strTip=String.format("请输入%s克重", mData.get(0).getRecoveryName());
            tvTip.setText(strTip);
        }
    }

    @Override
    public void onHomeGainSuccess(HomeGoldGainBean bean) {
        hideLoading();
        // Concatenating with an empty string turns the sell price and float percentage into their
        // string forms for the intent extras.
        price= bean.getSellPrice()+"";
        increase=bean.getFloatPercentage()+"";
    }

    @Override
    public void onFailure(String message) {
        hideLoading();
        showToast(message);
    }

    @OnClick(R.id.btnSure)
    public void onViewClicked() {
        String weight = etInputGoldWeight.getText().toString();
        // Only emptiness is checked here; the weight text is passed on exactly as typed.
        if (!TextUtils.isEmpty(weight)) {
            Intent intent = new Intent(this, OldGoldValuationActivity.class);
            intent.putExtra("buyWeight", weight);
            intent.putExtra("price", price);
            intent.putExtra("increase", increase);
            intent.putExtra("recoveryId", recoveryId);
            intent.putExtra("recoveryName", recoveryName);
            startActivity(intent);
        } else {
            showToast(strTip);
        }
    }

    @Override
    protected void onRestart() {
        // The weight is cleared whenever the activity comes back after being stopped, for example
        // on returning from the valuation screen.
        super.onRestart();
        etInputGoldWeight.setText("");
    }
}
