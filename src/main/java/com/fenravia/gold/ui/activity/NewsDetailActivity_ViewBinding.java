/*
 * Binds the views of a NewsDetailActivity layout into the activity's fields and sends clicks on
 * five views to its onViewClicked(View) method, using ButterKnife's Utils lookups. The constructor
 * does every lookup and listener setup at once, and a missing required id throws at that point.
 * unbind() reverses the work by nulling each field and detaching each stored listener. The five
 * private View fields keep the clickable views so their listeners can still be removed once the
 * activity's fields are cleared. unbind() must run only once, because a second call throws.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    private NewsDetailActivity target;

    /**
     * Each of these holds a clickable view only so unbind() can remove its listener; each is null
     * after unbind().
     */
    private View ivFaceView;
    private View clPraiseView;
    private View clCollectionView;
    private View rlShareView;
    private View btnAgainView;

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
        this.target = target;

        // This variable is reused for each view that needs both a typed field and a click
        // listener, so one lookup serves both.
        View view;
        target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tvNewsTitle, "field 'tvNewsTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvNewsDetail = Utils.findRequiredViewAsType(source, R.id.tvNewsDetail, "field 'tvNewsDetail'", TextView.class);
        target.rvCommend = Utils.findRequiredViewAsType(source, R.id.rvCommend, "field 'rvCommend'", RecyclerView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
        // The description string becomes part of the exception message if R.id.ivFace is not found
        // under source.
        view = Utils.findRequiredView(source, R.id.ivFace, "field 'ivFace' and method 'onViewClicked'");
        target.ivFace = Utils.castView(view, R.id.ivFace, "field 'ivFace'", ImageView.class);
        ivFaceView = view;
        // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
        // thread, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same onViewClicked and pass the clicked view, so the
                // activity must tell them apart by the view it receives.
                target.onViewClicked(p0);
            }
        });

        target.ivPraise = Utils.findRequiredViewAsType(source, R.id.ivPraise, "field 'ivPraise'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.clPraise, "field 'clPraise' and method 'onViewClicked'");
        target.clPraise = Utils.castView(view, R.id.clPraise, "field 'clPraise'", ConstraintLayout.class);
        clPraiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ivCollection = Utils.findRequiredViewAsType(source, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.clCollection, "field 'clCollection' and method 'onViewClicked'");
        target.clCollection = Utils.castView(view, R.id.clCollection, "field 'clCollection'", ConstraintLayout.class);
        clCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rlShare, "field 'rlShare' and method 'onViewClicked'");
        target.rlShare = Utils.castView(view, R.id.rlShare, "field 'rlShare'", RelativeLayout.class);
        rlShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvNewsType = Utils.findRequiredViewAsType(source, R.id.tvNewsType, "field 'tvNewsType'", TextView.class);
        target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tvPraiseNum, "field 'tvPraiseNum'", TextView.class);
        target.tvCollectionNum = Utils.findRequiredViewAsType(source, R.id.tvCollectionNum, "field 'tvCollectionNum'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", Group.class);
        target.clBadNet = Utils.findRequiredViewAsType(source, R.id.clBadNet, "field 'clBadNet'", ConstraintLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // btnAgain is bound only for its click, because the activity has no field for it;
        // btnAgainView is the only reference kept to it.
        view = Utils.findRequiredView(source, R.id.btnAgain, "method 'onViewClicked'");
        btnAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local first lets the null check detect a second unbind() call.
        NewsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields are nulled makes any repeated call throw instead of
        // touching the activity again.
        this.target = null;

        target.tvNewsTitle = null;
        target.tvTime = null;
        target.tvNewsDetail = null;
        target.rvCommend = null;
        target.line = null;
        target.etInput = null;
        target.ivFace = null;
        target.ivPraise = null;
        target.clPraise = null;
        target.ivCollection = null;
        target.clCollection = null;
        target.rlShare = null;
        target.tvNewsType = null;
        target.tvPraiseNum = null;
        target.tvCollectionNum = null;
        target.llBottom = null;
        target.group = null;
        target.clBadNet = null;
        target.refreshLayout = null;

        // Each listener is an anonymous class that captures the activity, so removing it stops the
        // view from keeping the activity reachable.
        ivFaceView.setOnClickListener(null);
        ivFaceView = null;
        clPraiseView.setOnClickListener(null);
        clPraiseView = null;
        clCollectionView.setOnClickListener(null);
        clCollectionView = null;
        rlShareView.setOnClickListener(null);
        rlShareView = null;
        btnAgainView.setOnClickListener(null);
        btnAgainView = null;
    }
}
