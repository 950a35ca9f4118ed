/*
 * Shows the user's repurchase orders as seven status pages in a ViewPager, with a horizontal
 * RecyclerView of matching titles above it acting as the tab strip. initView builds the fragments
 * and the title beans in the same index order and opens on the page given by an int intent extra.
 * A title click and a page swipe both clear every selected flag, mark one, refresh the title
 * adapter and scroll the strip. onNewIntent returns the screen to the first page and title, and
 * relies on the title list and its adapter already having been built by initView.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.adapter.MineOrderPagerAdapter;
import com.fenravia.gold.adapter.MyRepurchaseOrderTitleAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.NewsClassBean;
import com.fenravia.gold.ui.fragment.ReInGoldFragment;
import com.fenravia.gold.ui.fragment.ReInTransitFragment;
import com.fenravia.gold.ui.fragment.RePickUpFragment;
import com.fenravia.gold.ui.fragment.RepurchaseAllFragment;
import com.fenravia.gold.ui.fragment.RepurchaseReCheckFragment;
import com.fenravia.gold.ui.fragment.RepurchaseReCompleteFragment;
import com.fenravia.gold.ui.fragment.RepurchaseReConfirmFragment;

import java.util.ArrayList;
import java.util.List;

public class MyRepurchaseOrderActivity extends BaseActivity<BasePresenter> implements BaseView {

    /**
     * Pages for the ViewPager; index i must match the title at index i in list, because both lists
     * go to the same pager adapter and positions are used in both.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Title beans for the tab strip; the selected flag on each bean is what the title adapter
     * highlights, and the handlers below leave exactly one of them selected.
     */
    private List<NewsClassBean> list;
    private MyRepurchaseOrderTitleAdapter classAdapter;
    /**
     * Kept as a field so the click and page listeners can ask it for the first and last visible
     * title positions when centring.
     */
    private LinearLayoutManager layout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Sets the title flags directly instead of waiting for a page-change callback, so the
        // strip shows the first title even when the pager was already on page 0.
        viewPager.setCurrentItem(0);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }
        list.get(0).setSelected(true);
        classAdapter.notifyDataSetChanged();

    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    protected void initView() {
        setTitle("我的回购订单");
        // Index of the tab to open, 0 to 6 matching the order below; it falls back to 0 when the
        // extra is missing from the bundle.
        int choice = getIntent().getExtras().getInt(Contacts.MAIN_ACTIVITY, 0);
        fragments = new ArrayList<>();
        list = new ArrayList<>();
        fragments.add(RepurchaseAllFragment.newInstance());
        fragments.add(RepurchaseReCheckFragment.newInstance());
        fragments.add(RePickUpFragment.newInstance());
        fragments.add(ReInTransitFragment.newInstance());
        fragments.add(ReInGoldFragment.newInstance());
        fragments.add(RepurchaseReConfirmFragment.newInstance());
        fragments.add(RepurchaseReCompleteFragment.newInstance());
        NewsClassBean allBean = new NewsClassBean("全部状态", choice == 0 ? true : false);
        NewsClassBean checkBean = new NewsClassBean("待核实", choice == 1 ? true : false);
        NewsClassBean pickUpBean = new NewsClassBean("待揽件", choice == 2 ? true : false);
        NewsClassBean transitBean = new NewsClassBean("运输中", choice == 3 ? true : false);
        NewsClassBean inGoldBean = new NewsClassBean("验金中", choice == 4 ? true : false);
        NewsClassBean confirmBean = new NewsClassBean("待确认", choice == 5 ? true : false);
        NewsClassBean completeBean = new NewsClassBean("交易成功", choice == 6 ? true : false);
        list.add(allBean);
        list.add(checkBean);
        list.add(pickUpBean);
        list.add(transitBean);
        list.add(inGoldBean);
        list.add(confirmBean);
        list.add(completeBean);
        classAdapter = new MyRepurchaseOrderTitleAdapter(list);
        layout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(classAdapter);
        // The pager adapter gets the same title list and fragment list, so page titles and pages
        // stay in one index order.
        viewPager.setAdapter(new MineOrderPagerAdapter(getSupportFragmentManager(), list, fragments));
        viewPager.setCurrentItem(choice);
        classAdapter.setOnItemClickListener(new MyRepurchaseOrderTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // A title tap clears every flag and selects the tapped one, so the highlight never
                // shows two titles at once.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(false);
                }
                list.get(position).setSelected(true);
                classAdapter.notifyDataSetChanged();
                int selected = position;
                int firstItem = layout.findFirstVisibleItemPosition();//第一个可见位置
                int lastItem = layout.findLastVisibleItemPosition();//最后一个可见位置
                // Both children must be laid out before scrolling; e.g. first visible 0, last 4,
                // selected 3 reads children 3 and 1, and left edges 300 and 100 scroll the strip
                // right by (300 - 100) / 2 = 100 px.
                if (recyclerView.getChildAt(selected - firstItem) != null && recyclerView.getChildAt(lastItem - selected) != null) {
                    int left = recyclerView.getChildAt(selected - firstItem).getLeft();
                    int right = recyclerView.getChildAt(lastItem - selected).getLeft();
                    recyclerView.smoothScrollBy((left - right) / 2, 0);
                }
                // Switching to a different page also fires onPageSelected below, which repeats the
                // highlight and scroll for the same position.
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping pages keeps the title strip in step, using the same clear-then-select
                // and scroll steps as a title tap.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(false);
                }
                list.get(position).setSelected(true);
                classAdapter.notifyDataSetChanged();
                int selected = position;
                int firstItem = layout.findFirstVisibleItemPosition();//第一个可见位置
                int lastItem = layout.findLastVisibleItemPosition();//最后一个可见位置
                if (recyclerView.getChildAt(selected - firstItem) != null && recyclerView.getChildAt(lastItem - selected) != null) {
                    int left = recyclerView.getChildAt(selected - firstItem).getLeft();
                    int right = recyclerView.getChildAt(lastItem - selected).getLeft();
                    recyclerView.smoothScrollBy((left - right) / 2, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repurchase_order;
    }

}
