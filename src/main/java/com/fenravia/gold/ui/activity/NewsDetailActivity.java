/*
 * Shows one news article with its comments and lets the user like it, bookmark it, comment, like
 * single comments, copy a comment's text and share the article through WXEntryActivity. initView
 * asks the presenter for the article; onGetDetailSuccess fills the views and then requests the
 * comment list, which onCommentListSuccess loads into the adapter. Like and bookmark taps disable
 * their layout and post to the presenter; the success callbacks flip the local flag and adjust the
 * count themselves instead of reloading the article, and onFailure enables the layouts again.
 * onPraiseSuccess uses its type to tell an article like (1) from a comment like (2).
 */
package com.fenravia.gold.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.adapter.InfoDetailCommentListAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.InformationDetailsBean;
import com.fenravia.gold.m_model.NewsCommentListBean;
import com.fenravia.gold.m_presenter.home.InformationDetailPresenter;
import com.fenravia.gold.m_view.home.InformationDetailsView;
import com.fenravia.gold.utils.ToastUtils;
import com.fenravia.gold.view.DialogSheet;
import com.fenravia.gold.wxapi.WXEntryActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailActivity extends BaseActivity<InformationDetailPresenter> implements InformationDetailsView, InfoDetailCommentListAdapter.OnInfoClickListener {

    @BindView(R.id.clBadNet)
    ConstraintLayout clBadNet;
    @BindView(R.id.rvCommend)
    RecyclerView rvCommend;
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvNewsTitle)
    TextView tvNewsTitle;
    @BindView(R.id.tvNewsDetail)
    TextView tvNewsDetail;
    @BindView(R.id.tvNewsType)
    TextView tvNewsType;
    @BindView(R.id.tvPraiseNum)
    TextView tvPraiseNum;
    @BindView(R.id.tvCollectionNum)
    TextView tvCollectionNum;
    @BindView(R.id.ivCollection)
    ImageView ivCollection;
    @BindView(R.id.ivPraise)
    ImageView ivPraise;
    @BindView(R.id.ivFace)
    ImageView ivFace;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.clCollection)
    ConstraintLayout clCollection;
    @BindView(R.id.clPraise)
    ConstraintLayout clPraise;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rlShare)
    RelativeLayout rlShare;

    /**
     * Set from the article response as nonzero means true, then flipped locally each time a toggle
     * request succeeds; the value sent with the next request comes from these.
     */
    private boolean isCollection, isPraise;
    private String newsId, newsTitle;
    private List<NewsCommentListBean.ListBean> mCommentList;
    private InfoDetailCommentListAdapter commentListAdapter;

    /**
     * Index of the comment whose like request is in flight; set by onCommentPraise and read by
     * onPraiseSuccess case 2, so only the latest comment request is tracked.
     */
    private int praisePosition;
    /**
     * Local counters seeded from the article response and changed by one on each successful
     * toggle, so the badges update without a reload.
     */
    private int collectionNum;
    private int praisePointsNum;

    @Override
    protected InformationDetailPresenter createPresenter() {
        return new InformationDetailPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("资讯详情");
        newsId = getIntent().getStringExtra("newsId");
        // The article content stays hidden until the first detail response arrives.
        group.setVisibility(View.INVISIBLE);
        mCommentList = new ArrayList<>();
        commentListAdapter = new InfoDetailCommentListAdapter(mCommentList);
        commentListAdapter.setOnInfoClickListener(this);
        rvCommend.setLayoutManager(new LinearLayoutManager(mContext));
        rvCommend.setAdapter(commentListAdapter);
        // Ends load-more at once, because the whole comment list comes in a single response and no
        // further pages are requested.
        commentListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                commentListAdapter.loadMoreEnd();
            }
        }, rvCommend);
        showLoading();
        presenter.getInfoDetail(newsId);

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action submits; an empty field gives a hint toast and
                // makes no request.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (TextUtils.isEmpty(NewsDetailActivity.this.etInput.getText())) {
                        showToast("请输入评论内容");
                    } else {
                        showLoading();
                        presenter.addComment(newsId, NewsDetailActivity.this.etInput.getText().toString());
                    }
                    // Returning true marks the send action handled; any other action returns false
                    // and gets default handling.
                    return true;
                }
                return false;
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading();
                // Pull-to-refresh reloads the article, which in turn reloads the comments through
                // onGetDetailSuccess.
                presenter.getInfoDetail(newsId);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_detail;
    }

    @Override
    public void onGetDetailSuccess(InformationDetailsBean bean) {
        refreshLayout.setRefreshing(false);
        group.setVisibility(View.VISIBLE);
        clBadNet.setVisibility(View.GONE);
        hideLoading();
        // The server sends these states as ints; 0 means off and any other value means on, which
        // also picks the filled or outline icon.
        isCollection = bean.getCollection() == 0 ? false : true;
        ivCollection.setImageResource(isCollection ? R.mipmap.bottom_ic_collect_s : R.mipmap.bottom_info_collection);
        isPraise = bean.getPraise() == 0 ? false : true;
        ivPraise.setImageResource(isPraise ? R.mipmap.bottom_ic_like_s : R.mipmap.bottom_ic_like);
        if (bean.getInformationMainEntity() != null) {
            tvNewsTitle.setText(bean.getInformationMainEntity().getInfoTitle());
            // Kept as an empty string when the title is null or empty, because the share tap
            // passes it as the title extra.
            newsTitle = TextUtils.isEmpty(bean.getInformationMainEntity().getInfoTitle()) ? "" : bean.getInformationMainEntity().getInfoTitle();
            tvTime.setText(bean.getInformationMainEntity().getCreateTime());
            RichText.from(bean.getInformationMainEntity().getInfoContent()).into(tvNewsDetail);
            // A source value of 0 labels the article as original; every other value labels it as
            // reposted.
            tvNewsType.setText(bean.getInformationMainEntity().getSourceFrom() == 0 ? "原创" : "转载");
            tvNewsType.setVisibility(View.VISIBLE);
            //点赞量
            praisePointsNum = bean.getInformationMainEntity().getPraisePointsNum();
            String praiseCount;
            // Counts of 1000 or more are shown as "999+", so 999 shows "999" and 1000 shows
            // "999+"; a count of 0 or less hides the badge.
            if (praisePointsNum >= 1000) {
                praiseCount = "999+";
            } else {
                praiseCount = praisePointsNum + "";
            }
            tvPraiseNum.setText(praiseCount);
            tvPraiseNum.setVisibility(praisePointsNum > 0 ? View.VISIBLE : View.INVISIBLE);
            //收藏量
            collectionNum = bean.getInformationMainEntity().getCollectionNum();
            String countStr;
            if (collectionNum >= 1000) {
                countStr = "999+";
            } else {
                countStr = collectionNum + "";
            }
            tvCollectionNum.setText(countStr);
            tvCollectionNum.setVisibility(collectionNum > 0 ? View.VISIBLE : View.INVISIBLE);

        }
        // The comment list is requested only after the article arrives, so every refresh and retry
        // reloads both in that order.
        showLoading();
        presenter.getCommentList(newsId);
    }

    @Override
    public void onPraiseSuccess(int type, String message) {
        hideLoading();
        // Type 1 answers the article like sent from clPraise, and type 2 answers a comment like
        // sent from onCommentPraise.
        switch (type) {
            case 1:
                clPraise.setEnabled(true);
                isPraise = !isPraise;
                // The count moves with the new state: liking raises 12 to 13, and unliking lowers
                // it back to 12.
                praisePointsNum = isPraise ? praisePointsNum + 1 : praisePointsNum - 1;
                String praiseStr;
                if (praisePointsNum >= 1000) {
                    praiseStr = "999+";
                } else {
                    praiseStr = praisePointsNum + "";
                }
                tvPraiseNum.setText(praiseStr);
                tvPraiseNum.setVisibility(praisePointsNum > 0 ? View.VISIBLE : View.INVISIBLE);
                ivPraise.setImageResource(isPraise ? R.mipmap.bottom_ic_like_s : R.mipmap.bottom_ic_like);
                showToast(isPraise ? "点赞成功" : "已取消点赞");
                break;
            case 2:
                // The comment bean is updated in place instead of being refetched; a value of 1
                // becomes 0, and any other value becomes 1.
                int praise = mCommentList.get(praisePosition).getIsPraise();
                int count = mCommentList.get(praisePosition).getPraise_points_num();
                mCommentList.get(praisePosition).setIsPraise(praise == 1 ? 0 : 1);
                if (praise == 1) {
                    count--;
                    // Clamps at zero, so unliking a comment whose count is already 0 leaves 0
                    // instead of -1.
                    if (count <= 0) {
                        count = 0;
                    }
                } else {
                    count++;
                }
                mCommentList.get(praisePosition).setPraise_points_num(count);
                commentListAdapter.notifyItemChanged(praisePosition);
                break;
        }

    }

    @Override
    public void onCollectionSuccess(String message) {
        clCollection.setEnabled(true);
        hideLoading();
        isCollection = !isCollection;
        // Same local update as the article like: the flag flips, the count moves by one, and the
        // "999+" cap and hide-at-zero rule apply to the badge.
        collectionNum = isCollection ? collectionNum + 1 : collectionNum - 1;
        String countStr;
        if (collectionNum >= 1000) {
            countStr = "999+";
        } else {
            countStr = collectionNum + "";
        }
        tvCollectionNum.setText(countStr);
        tvCollectionNum.setVisibility(collectionNum > 0 ? View.VISIBLE : View.INVISIBLE);
        ivCollection.setImageResource(isCollection ? R.mipmap.bottom_ic_collect_s : R.mipmap.bottom_info_collection);
        showToast(isCollection ? "收藏成功" : "已取消收藏");
    }

    @Override
    public void onAddCommentSuccess(String message) {
        hideLoading();
        etInput.setText("");
        showToast("评论成功");
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard after a successful send, then reloads the comment list so the new
        // comment appears.
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        showLoading();
        presenter.getCommentList(newsId);
    }

    @Override
    public void onCommentListSuccess(NewsCommentListBean bean) {
        hideLoading();
        // The old comments are always cleared; when the bean or its list is null, the list stays
        // empty and setSize is not called.
        mCommentList.clear();
        if (bean != null && bean.getList() != null) {
            mCommentList.addAll(bean.getList());
            commentListAdapter.setSize(mCommentList.size());
        }
    }

    @Override
    public void onFailure(String message) {
        refreshLayout.setRefreshing(false);
        // Enables the like and bookmark layouts again, because a failed request never reaches the
        // success callbacks that would do it.
        clPraise.setEnabled(true);
        clCollection.setEnabled(true);
        hideLoading();
        showToast(message);
    }

    @Override
    protected boolean isSetStatusFont() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity as the adapter's click listener once the activity is destroyed.
        commentListAdapter.setOnInfoClickListener(null);
    }

    @Override
    public void onNetFailure(String message) {
        refreshLayout.setRefreshing(false);
        hideLoading();
        // Only the timeout and no-connection messages show the bad-network panel and hide the
        // content; any other message is shown as a toast.
        if (message.equals(getString(R.string.Link_timed_out)) || message.equals(getString(R.string.Internet_problem))) {
            clBadNet.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
        } else {
            showToast(message);
        }
    }


    @OnClick({R.id.btnAgain, R.id.clCollection, R.id.clPraise, R.id.rlShare, 2131230937})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAgain:
                clBadNet.setVisibility(View.INVISIBLE);
                showLoading();
                // The retry waits 1000 ms after the loading indicator appears before it asks for
                // the article again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getInfoDetail(newsId);
                    }
                }, 1000);
                break;
            case R.id.clCollection:
                // Disabled until the request returns, so repeated taps cannot send overlapping
                // toggles; the success or failure callback enables it again.
                clCollection.setEnabled(false);
                showLoading();
                // Sends the current state, 1 if the article is bookmarked now and 0 if not;
                // onCollectionSuccess then flips the local state.
                presenter.postCollection(isCollection ? 1 : 0, newsId);
                Log.e("TAG", "isCollection: " + (isCollection ? "1" : "0"));
                break;
            case R.id.clPraise:
                clPraise.setEnabled(false);
                showLoading();
                // The second argument 1 marks an article like, matching case 1 in onPraiseSuccess;
                // a comment like sends 2 with the comment id.
                presenter.postPraise(isPraise ? 1 : 0, 1, newsId);
                Log.e("TAG", "isPraise: " + (isPraise ? "1" : "0"));
                break;
            case R.id.rlShare:
                Intent wxIntent = new Intent(mContext, WXEntryActivity.class);
                wxIntent.putExtra(Contacts.WX_TYPE, 1);
                wxIntent.putExtra(Contacts.WX_TITLE, newsTitle);
                wxIntent.putExtra(Contacts.WX_IMAGE_PATH, "");
                wxIntent.putExtra(Contacts.WX_DESC, "示例商店");
                // The mini-program path is the news-detail prefix followed by this article's id;
                // the image path is left empty.
                wxIntent.putExtra(Contacts.WX_MINI_PATH, Contacts.WX_NEWS_DETAIL + newsId);
                startActivity(wxIntent);
                break;
        }
    }

    @Override
    public void onCommentPraise(int praisePosition, NewsCommentListBean.ListBean item) {
        this.praisePosition = praisePosition;
        // Sends the comment's current state as 0 or 1, any nonzero value counting as 1, and
        // remembers the position for onPraiseSuccess case 2.
        int isPraise = item.getIsPraise() == 0 ? 0 : 1;
        showLoading();
        presenter.postPraise(isPraise, 2, item.getCommentId());
    }

    @Override
    public void onCopyClick(int position, NewsCommentListBean.ListBean item) {
        // Opens a sheet with one copy item; choosing it puts the comment text on the clipboard as
        // plain text with the label "content".
        new DialogSheet(this)
                .Builder()
                .addSheetItem("复制", DialogSheet.SheetItemColor.ThemeColor, new DialogSheet.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("content", item.getContent());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showShort("内容复制成功");

                    }
                })
                .show();
    }


}
