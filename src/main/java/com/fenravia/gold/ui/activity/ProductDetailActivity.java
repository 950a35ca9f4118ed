/*
 * Shows one product or gold bar, chosen by the isGold intent extra, with an image pager, a bottom
 * popup for picking attribute values and a quantity, a cart badge and a share poster. initView
 * builds the popup first and then asks the presenter for detail data, and the presenter's success
 * callbacks fill the page, the popup and the attribute groups. Attribute choice is tracked in
 * three parallel lists indexed by group. Once every group has a value, the matching combination
 * supplies its id, price and stock. The popup's buttons then add to the cart or open an order
 * screen, and the result code handed back on exit tells the caller whether a cart add happened.
 */
package com.fenravia.gold.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.adapter.ProductAttrListAdapter;
import com.fenravia.gold.adapter.ProductImageAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.ConfirmGoldBarOrderInfoBean;
import com.fenravia.gold.m_model.GoldBarProductDetailBean;
import com.fenravia.gold.m_model.ProductAttrBean;
import com.fenravia.gold.m_model.ProductDetailBean;
import com.fenravia.gold.m_model.ProductPosterBean;
import com.fenravia.gold.m_model.ShoppingCarListBean;
import com.fenravia.gold.m_presenter.home.ProductDetailPresenter;
import com.fenravia.gold.m_view.home.ProductDetailView;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.GlideUtils;
import com.fenravia.gold.utils.SPUtils;
import com.fenravia.gold.view.DialogSheet;
import com.zzhoujay.richtext.RichText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Serves as the presenter's view, the popup button listener, the pager listener and the attribute
 * tag listener at once, so all those callbacks below read and write the same fields.
 */
public class ProductDetailActivity extends BaseActivity<ProductDetailPresenter> implements ProductDetailView, View.OnClickListener, ViewPager.OnPageChangeListener, ProductAttrListAdapter.OnTagSelectListener {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.llIndicate)
    LinearLayout llIndicate;
    @BindView(R.id.root_indicate)
    FrameLayout rootIndicate;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvProductPrice)
    TextView tvProductPrice;
    @BindView(R.id.tvProductWeight)
    TextView tvProductWeight;
    @BindView(R.id.tvMaterial)
    TextView tvMaterial;
    @BindView(R.id.tvLaborCharges)
    TextView tvLaborCharges;
    @BindView(R.id.tvGoldBarWeight)
    TextView tvGoldBarWeight;
    @BindView(R.id.tvProductDetail)
    TextView tvProductDetail;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.tvCollection)
    TextView tvCollection;
    @BindView(R.id.tvAddCart)
    TextView tvAddCart;
    @BindView(R.id.tvBuyNow)
    TextView tvBuyNow;
    @BindView(R.id.tvSelectAttr)
    TextView tvSelectAttr;
    @BindView(R.id.rootView)
    ConstraintLayout rootView;
    @BindView(R.id.viewBlack)
    View viewBlack;
    @BindView(R.id.imageRight)
    ImageView imageRight;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.cardViewPoster)
    CardView cardViewPoster;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.ivPoster)
    ImageView ivPoster;
    @BindView(R.id.tvPosterProductName)
    TextView tvPosterProductName;
    @BindView(R.id.tvPosterPrice)
    TextView tvPosterPrice;
    @BindView(R.id.tvPosterAttr)
    TextView tvPosterAttr;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.clCart)
    ConstraintLayout clCart;
    @BindView(R.id.clPoster)
    ConstraintLayout clPoster;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ivCart)
    ImageView ivCart;
    @BindView(R.id.tvCartNum)
    TextView tvCartNum;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.llCart)
    LinearLayout llCart;

    /**
     * Bottom popup built once in initAttrPopupWindow. The same instance serves both add-to-cart
     * and buy-now, and only the visible action button is swapped.
     */
    private PopupWindow popupWindow;
    private ImageView ivAttr;
    /**
     * Highlighted dot laid over the indicator row inside rootIndicate. It stays null with fewer
     * than two images, which onPageScrolled checks for.
     */
    private ImageView selectedView;
    private Button btnAddToCart, btnNext;
    private TextView tvRemainingAmount;
    private ImageButton ibAdd, ibSub, ibClose;
    private EditText etNum;
    private TextView tvAttrName, tvAttrPrice, tvStockNum;
    /**
     * Read once from the intent. It selects gold-bar mode, which hides cart, share and attribute
     * views and sends buy-now to the gold-bar order screen.
     */
    private boolean isGold;
    private String productId;
    private String goldBarNo;
    /**
     * distance is the pixel step between two indicator dots, measured after layout. stockNum caps
     * the quantity field: it holds the product-wide stock first and the matched combination's
     * stock later.
     */
    private int distance, stockNum;
    /**
     * Quantity last read from or written to etNum. The popup buttons re-read etNum themselves
     * before using it.
     */
    private int buyNum = 1;
    private int leftMargin;
    /**
     * Stock of the combination last matched by getProductTpExtendId.
     */
    private int inventory;
    private String productName;
    private String productImageUrl;
    /**
     * Combination id sent with cart, order and poster requests. It defaults to the first
     * combination until a full selection matches another one.
     */
    private String productTpExtendId;
    private String productTpImg;
    private String productTpPrice;
    private List<ProductAttrBean> attrBeanList;
    /**
     * Chosen value id for each attribute group, or an empty string while that group has none.
     * Index i always refers to group i.
     */
    private List<String> mSelectedIds;
    /**
     * For each group, holds the category name while nothing is chosen there and an empty string
     * once a value is chosen, so the names that remain are the groups still to pick.
     */
    private List<String> mSetAttrs;
    /**
     * Holds one empty string per group, so mSetAttrs equals it exactly when every group has a
     * value. With no groups, both lists are empty and therefore equal.
     */
    private List<String> mTestList = new ArrayList<>();
    private List<ProductDetailBean.ProductTpExtendListBean> productTpExtendList;
    /**
     * Result code handed back on exit. It starts at 0, which is RESULT_CANCELED, and becomes
     * RESULT_OK after a successful cart add.
     */
    private int result;
    private RecyclerView recyclerView;
    private ProductAttrListAdapter attrListAdapter;
    /**
     * Count behind the cart badge. It is set from the size of the cart list and raised by one for
     * each successful add.
     */
    private int shopCarNum;


    @Override
    protected ProductDetailPresenter createPresenter() {
        return new ProductDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }


    @Override
    protected void initView() {
        // The popup must exist before the detail request, because the success callbacks write into
        // its views. The selection lists are created here too, before the response appends to
        // them.
        initAttrPopupWindow();
        mSelectedIds = new ArrayList<>();
        mSetAttrs = new ArrayList<>();
        if (getIntent() != null) {
            // The loading indicator stays up until a success or failure callback hides it.
            showLoading();
            productId = getIntent().getStringExtra("productId");
            //判断是不是金条
            isGold = getIntent().getBooleanExtra("isGold", false);
            //设置标题
            if (isGold) {
                setTitle("金条详情");
                //金条编号
                goldBarNo = getIntent().getStringExtra("goldBarNo");
                presenter.getGoldBarProductDetial(productId);
                // Gold bars have no attributes, cart, collection or share, so those views are
                // hidden and the gold-bar weight label is shown instead.
                tvGoldBarWeight.setVisibility(View.VISIBLE);
                tvHome.setVisibility(View.GONE);
                tvCollection.setVisibility(View.GONE);
                clCart.setVisibility(View.GONE);
                tvShare.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line.setVisibility(View.INVISIBLE);
                tvMaterial.setVisibility(View.GONE);
                tvLaborCharges.setVisibility(View.GONE);
                tvProductWeight.setVisibility(View.GONE);
                tvSelectAttr.setVisibility(View.GONE);//金条没有属性或者加入购物车
            } else {
                setTitle("商品详情");
                presenter.getProductDetail(productId);
                // The cart count is only requested when a login token is stored.
                if (!TextUtils.isEmpty(SPUtils.getToken())) {
                    presenter.getShoppingList(0);
                }

            }


        }

        // Saving copies the poster card from the screen into the gallery. After 500 ms it shrinks
        // the poster to half size while fading it and the dim overlay to fully transparent. Any
        // exception from capture or saving is caught and printed, and in that case no success
        // toast appears.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CommUtils.saveImageToGallery(mContext, getBitmap(cardViewPoster));
                    showToast("保存成功");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(clPoster, "scaleX", 1f, 0.5f);
                            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(clPoster, "scaleY", 1f, 0.5f);
                            ObjectAnimator objectAnim = ObjectAnimator.ofFloat(clPoster, "alpha", 1f, 0f);
                            AnimatorSet animSet = new AnimatorSet();
                            animSet.playTogether(objectAnimatorX, objectAnimatorY, objectAnim);
                            animSet.setInterpolator(new AccelerateDecelerateInterpolator());
                            animSet.start();
                            ObjectAnimator.ofFloat(viewBlack, "alpha", 1F, 0F).start();//透明
                        }
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onGetProductDetailSuccess(ProductDetailBean bean) {
        // Builds the pager, indicator dots, popup header and attribute groups from the product
        // response. The selection lists it appends to were created empty in initView.
        hideLoading();
        //ViewPage
        ArrayList<ImageView> list = new ArrayList<>();
        List<String> mImageString = new ArrayList<>();
        // The image field is a comma-separated URL list. Each entry becomes one centre-cropped
        // page and is also kept in mImageString for the photo viewer.
        String[] mImageArray = bean.getProductImg().split(",");
        for (int i = 0; i < mImageArray.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.displayEspImage(mImageArray[i], imageView);
            list.add(imageView);
            mImageString.add(mImageArray[i]);
        }
        ProductImageAdapter adapter = new ProductImageAdapter(list);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Tapping a page opens the photo viewer at that page under request code 102, and
        // onActivityResult moves the pager to the position the viewer returns. The scene
        // transition is only used on API 21 and above.
        adapter.setOnPagerItemClickListener(new ProductImageAdapter.OnPagerItemClickListener() {
            @Override
            public void onPagerClick(ImageView pagerView, int position) {
                Intent intent = new Intent(ProductDetailActivity.this, PhotoViewActivity.class);
                intent.putExtra("imgs", (Serializable) mImageString);
                intent.putExtra("position", position);
                if (Build.VERSION.SDK_INT >= 21) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(ProductDetailActivity.this);
                    ActivityCompat.startActivityForResult(ProductDetailActivity.this, intent, 102, options.toBundle());
                } else {
                    startActivityForResult(intent, 102);
                }
            }
        });
        if (mImageArray.length > 0) {
            //默认选中第一张
            GlideUtils.displayEspImage(mImageArray[0], ivAttr);
            productImageUrl = mImageArray[0];
        }
        tvProductName.setText(bean.getProductName());
        productName = !TextUtils.isEmpty(bean.getProductName()) ? bean.getProductName() : "";
        tvAttrName.setText(bean.getProductName());
        // The same price text fills both the page and the popup header. A full attribute selection
        // later replaces the popup price with the combination price.
        String tvPrice = "¥ " + bean.getCountPrice();
        tvProductPrice.setText(tvPrice);
        tvAttrPrice.setText(tvPrice);
        tvMaterial.setText(String.format("材质:%s", bean.getMaterialQuality()));
        tvProductWeight.setText(String.format("重量:%s 克", bean.getProductWeight()));
        tvLaborCharges.setText(String.format("工费:%s元/克", bean.getCotsPrice()));
        RichText.from(bean.getProductDesc()).into(tvProductDetail);
        // The product-wide inventory caps the quantity field until a combination is matched in
        // onItemSelected.
        stockNum = bean.getInventoryNum();
        tvStockNum.setText(String.format("库存:%d", stockNum));
        tvRemainingAmount.setText(String.format("(剩余%d件)", stockNum));

        // Only a put-on value of 1 enables add-to-cart and buy-now. Any other value disables both
        // and shows the tip.
        boolean isPutOn = bean.getIsPutOn() == 1;//1 上架
        tvTip.setVisibility(isPutOn ? View.GONE : View.VISIBLE); //未上架
        tvAddCart.setEnabled(isPutOn);//false 不可点击
        tvBuyNow.setEnabled(isPutOn);


        // Indicator dots are only added when there are two or more images. Every dot after the
        // first gets a left margin of the x5 dimension.
        llIndicate.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            if (list.size() >= 2) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                ImageView imageView = new ImageView(this);
                if (i != 0) {
                    leftMargin = getResources().getDimensionPixelOffset(R.dimen.x5);
                    layoutParams.leftMargin = leftMargin;
                }
                imageView.setImageResource(R.drawable.shape_dot_unselected);
                llIndicate.addView(imageView, layoutParams);
                //获取两个点之间的距离
                llIndicate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // After layout, the step is the left edge of dot 1 minus that of dot 0,
                        // which covers the dot width plus the margin. With fewer than two children
                        // nothing is measured and distance stays 0.
                        if (llIndicate != null && llIndicate.getChildAt(1) != null && llIndicate.getChildAt(0) != null) {
                            distance = llIndicate.getChildAt(1).getLeft() - llIndicate.getChildAt(0).getLeft();
                        }
                    }
                });
            }
        }
        //移动点
        if (list.size() >= 2) {
            FrameLayout.LayoutParams indicateLayoutParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            selectedView = new ImageView(this);
            selectedView.setImageResource(R.drawable.shape_dot_selected);
            // The selected dot sits in the FrameLayout over the row, starting at margin 0 over the
            // first dot. onPageScrolled then slides it.
            rootIndicate.addView(selectedView, indicateLayoutParams);
        }

        //商品属性
        List<List<ProductDetailBean.ProductTpListBean>> productTpList = bean.getProductTpList();
        // Each inner list of productTpList is one attribute group, and the extend list holds the
        // priced combinations of values.
        productTpExtendList = bean.getProductTpExtendList();
        // With no groups, no adapter is set and the selection lists stay empty, which the popup
        // buttons treat as a complete selection.
        if (!productTpList.isEmpty()) {

            //设置布局
            attrBeanList = new ArrayList<>();
            // Collects category names in group order, as onItemSelected indexes them by group. A
            // name shared by several groups appears once for each group.
            List<String> mAttr = new ArrayList<>();

            // Converts each group into a ProductAttrBean for the adapter. The category name is set
            // from every value in turn, so the group ends up with its last value's name. Each
            // group also pushes one empty placeholder into mSelectedIds and mTestList, keeping all
            // three lists the same length and in the same order.
            for (int i = 0; i < productTpList.size(); i++) {
                ProductAttrBean productAttrBean = new ProductAttrBean();
                List<ProductAttrBean.ProductTpValueBean> tpValueBeanList = new ArrayList<>();
                List<ProductDetailBean.ProductTpListBean> bean1 = productTpList.get(i);
                for (int j = 0; j < bean1.size(); j++) {
                    ProductDetailBean.ProductTpListBean detailBean = bean1.get(j);
                    productAttrBean.setTpCategoryName(detailBean.getTpCategoryName());
                    ProductAttrBean.ProductTpValueBean tpValueBean = new ProductAttrBean.ProductTpValueBean();
                    tpValueBean.setProductId(detailBean.getProductId());
                    tpValueBean.setProductTpId(detailBean.getProductTpId());
                    tpValueBean.setProductTpImg(detailBean.getProductTpImg());
                    tpValueBean.setProductTpLevel(detailBean.getProductTpLevel());
                    tpValueBean.setProductTpValue(detailBean.getProductTpValue());
                    tpValueBean.setTpCategoryId(detailBean.getProductTpCategoryId());
                    tpValueBean.setTpCategoryName(detailBean.getTpCategoryName());
                    tpValueBeanList.add(tpValueBean);
                }
                productAttrBean.setProductTpValueBeanList(tpValueBeanList);
                mAttr.add(productAttrBean.getTpCategoryName());
                attrBeanList.add(productAttrBean);
                mSelectedIds.add("");
                mTestList.add("");
            }
            // mSetAttrs starts with every category name, meaning no group has a value yet.
            mSetAttrs.addAll(mAttr);
            attrListAdapter = new ProductAttrListAdapter(mContext, attrBeanList);
            attrListAdapter.setOnTagSelectListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(attrListAdapter);
        }

        // Defaults the combination id to the first entry, so a share poster can be requested
        // before any choice is made.
        if (productTpExtendList != null && !productTpExtendList.isEmpty())
            productTpExtendId = productTpExtendList.get(0).getProductTpExtendid();

    }

    @Override
    public void onGoldBarProductDetailSuccess(GoldBarProductDetailBean bean) {
        // Gold-bar counterpart of the product callback. It does the same pager, viewer and
        // indicator setup, but has no attribute groups, put-on flag or combination id, and shows
        // the weight in the gold-bar label.
        hideLoading();
        //ViewPage
        ArrayList<ImageView> list = new ArrayList<>();
        List<String> mImageString = new ArrayList<>();
        String[] mImageArray = bean.getBarImg().split(",");
        for (int i = 0; i < mImageArray.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.displayEspImage(mImageArray[i], imageView);
            list.add(imageView);
            mImageString.add(mImageArray[i]);
        }
        ProductImageAdapter adapter = new ProductImageAdapter(list);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        adapter.setOnPagerItemClickListener(new ProductImageAdapter.OnPagerItemClickListener() {
            @Override
            public void onPagerClick(ImageView pagerView, int position) {
                Intent intent = new Intent(ProductDetailActivity.this, PhotoViewActivity.class);
                intent.putExtra("imgs", (Serializable) mImageString);
                intent.putExtra("position", position);
                if (Build.VERSION.SDK_INT >= 21) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(ProductDetailActivity.this);
                    ActivityCompat.startActivityForResult(ProductDetailActivity.this, intent, 102, options.toBundle());
                } else {
                    startActivityForResult(intent, 102);
                }
            }
        });
        if (mImageArray.length > 0) {
            //默认选中第一张
            GlideUtils.displayEspImage(mImageArray[0], ivAttr);
            productImageUrl = mImageArray[0];
        }
        tvGoldBarWeight.setText(bean.getWeight() + "克");

        tvProductName.setText(bean.getGoldBarName());
        productName = !TextUtils.isEmpty(bean.getGoldBarName()) ? bean.getGoldBarName() : "";
        tvAttrName.setText(bean.getGoldBarName());
        String tvPrice = "¥ " + bean.getPrice();
        tvProductPrice.setText(tvPrice);
        tvAttrPrice.setText(tvPrice);
        RichText.from(bean.getBarIntroduce()).into(tvProductDetail);
        // The gold bar's inventory caps the quantity field for the whole screen, since no
        // attribute selection can replace it here.
        stockNum = bean.getInventoryNum();
        tvStockNum.setText(String.format("库存：%d", stockNum));
        tvRemainingAmount.setText(String.format("(剩余%d件)", stockNum));

        llIndicate.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            if (list.size() >= 2) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                ImageView imageView = new ImageView(this);
                if (i != 0) {
                    leftMargin = getResources().getDimensionPixelOffset(R.dimen.x5);
                    layoutParams.leftMargin = leftMargin;
                }
                imageView.setImageResource(R.drawable.shape_dot_unselected);
                llIndicate.addView(imageView, layoutParams);
                //获取两个点之间的距离
                llIndicate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (llIndicate != null && llIndicate.getChildAt(1) != null && llIndicate.getChildAt(0) != null) {
                            distance = llIndicate.getChildAt(1).getLeft() - llIndicate.getChildAt(0).getLeft();
                        }
                    }
                });
            }
        }
        //移动点
        if (list.size() >= 2) {
            FrameLayout.LayoutParams indicateLayoutParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            selectedView = new ImageView(this);
            selectedView.setImageResource(R.drawable.shape_dot_selected);
            rootIndicate.addView(selectedView, indicateLayoutParams);
        }

    }

    @Override
    public void onAddShoppingCar(String msg) {
        // Runs after the presenter confirms a cart add. The badge rises by one per add, whatever
        // quantity was sent, and an open popup closes. Setting result to RESULT_OK makes both exit
        // paths report the add to the caller.
        hideLoading();
        showToast("加入购物车成功");
        shopCarNum++;
        tvCartNum.setText("" + shopCarNum);
        tvCartNum.setVisibility(shopCarNum == 0 ? View.GONE : View.VISIBLE);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            viewBlack.setVisibility(View.GONE);
        }
        result = RESULT_OK;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key stores the current result before the default handling finishes the
        // activity, matching the back button in onViewClicked.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(result, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onShoppingCarListSuccess(List<ShoppingCarListBean> list) {
        // The badge shows the number of entries in the returned list. A null list leaves it
        // unchanged, and an empty list hides it.
        if (list != null) {
            shopCarNum = list.size();
            tvCartNum.setText("" + shopCarNum);
            tvCartNum.setVisibility(shopCarNum == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onPosterSuccess(ProductPosterBean bean) {
        // Fills the poster card from the response. It then zooms the card in from half size and
        // half opacity while the overlay darkens from clear to half opacity, all running together.
        hideLoading();

        tvNickName.setText(bean.getNickname());
        GlideUtils.displayCircle(bean.getAvatar(), ivHead);
        GlideUtils.displayEspImage(bean.getFestivalImg(), image);
        GlideUtils.displayEspImage(bean.getProductThumbnail(), ivPoster);
        tvPosterProductName.setText(bean.getProductName());
        tvPosterPrice.setText("¥ " + bean.getProductPrice());
        tvPosterAttr.setText(String.format("重量：%sg", bean.getProductWeight()));
        GlideUtils.displayEspImage(bean.getMemberCode(), imageRight);
        // A missing nickname becomes an empty string, so the shop title still formats.
        String nickName = !TextUtils.isEmpty(bean.getNickname()) ? bean.getNickname() : "";
        tvShopName.setText(String.format("%s的商城", nickName));

        //放大镜效果
        viewBlack.setVisibility(View.VISIBLE);
        clPoster.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(clPoster, "scaleX", 0.5f, 1f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(clPoster, "scaleY", 0.5f, 1f);
        ObjectAnimator objectAnim = ObjectAnimator.ofFloat(clPoster, "alpha", 0.5f, 1f);
        ObjectAnimator objectAnimHas = ObjectAnimator.ofFloat(viewBlack, "alpha", 0F, 0.5F);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(objectAnimatorX, objectAnimatorY, objectAnim, objectAnimHas);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.start();


    }


    private void initAttrPopupWindow() {
        // Builds the shared popup once: focusable, dismissable by an outside touch, with a
        // transparent background drawable. It stores the popup's views in fields and routes its
        // buttons to onClick.
        popupWindow = new PopupWindow(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_product_detail_select_attr, null);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(drawable);

        ivAttr = contentView.findViewById(R.id.ivAttr);
        btnAddToCart = contentView.findViewById(R.id.btnAddToCart);
        btnNext = contentView.findViewById(R.id.btnNext);
        tvRemainingAmount = contentView.findViewById(R.id.tvRemainingAmount);
        ibAdd = contentView.findViewById(R.id.ibAdd);
        ibSub = contentView.findViewById(R.id.ibSub);
        etNum = contentView.findViewById(R.id.etNum);
        // Places the cursor after any preset text in the quantity field.
        etNum.setSelection(etNum.getText().toString().length());
        tvAttrName = contentView.findViewById(R.id.tvAttrName);
        ibClose = contentView.findViewById(R.id.ibClose);
        tvAttrPrice = contentView.findViewById(R.id.tvAttrPrice);
        tvStockNum = contentView.findViewById(R.id.tvStockNum);
        recyclerView = contentView.findViewById(R.id.recyclerView);


        btnNext.setOnClickListener(this);
        ibClose.setOnClickListener(this);
        btnAddToCart.setOnClickListener(this);
        ibAdd.setOnClickListener(this);
        ibSub.setOnClickListener(this);

        // Every dismissal, including an outside touch, hides the dim overlay.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewBlack.setVisibility(View.GONE);
            }
        });
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Clamps typed input: a value above stock becomes the stock count, empty input
                // becomes 1, and zero or negative input becomes 1 while there is stock. setText calls this watcher again with the
                // clamped text, which then passes unchanged. A value already in range does not
                // update buyNum; the buttons read etNum again themselves.
                if (!TextUtils.isEmpty(charSequence)) {
                    // With stockNum 5, typing 9 rewrites the field to 5, typing 0 rewrites it to
                    // 1, and typing 3 is left alone. With stockNum 0, a typed 0 is left as it is.
                    int num = Integer.parseInt(charSequence.toString());
                    if (num > stockNum) {
                        buyNum = stockNum;
                        etNum.setText("" + stockNum);
                        etNum.setSelection(("" + stockNum).length());
                    } else if (num <= 0 && stockNum > 0) {
                        buyNum = 1;
                        etNum.setText("1");
                        etNum.setSelection("1".length());

                    }
                } else {
                    // Clearing the field puts 1 back at once, so the field does not stay empty.
                    buyNum = 1;
                    etNum.setText("1");
                    etNum.setSelection("1".length());

                }


            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onFailure(String msg) {
        // Hides the loading indicator and shows the presenter's message.
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onPosterFailure(String msg) {
        hideLoading();
        showToast(msg);
    }

    @OnClick({R.id.rlBack, R.id.tvCollection, R.id.tvShare, R.id.tvBuyNow, R.id.tvSelectAttr, R.id.tvHome, R.id.clCart, R.id.tvAddCart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                // Hands back the stored result, which is RESULT_OK only after a cart add, then
                // finishes.
                Intent intent = new Intent();
                setResult(result, intent);
                finish();
                break;
            case R.id.tvCollection:
                // Without a stored token this opens login. With a token it does nothing.
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tvSelectAttr:
            case R.id.tvAddCart:
                btnNext.setVisibility(View.GONE);
                btnAddToCart.setVisibility(View.VISIBLE);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    viewBlack.setVisibility(View.GONE);
                } else {
                    // The overlay is made visible at half opacity before the popup is shown at the
                    // bottom of rootView.
                    viewBlack.setVisibility(View.VISIBLE);
                    viewBlack.setAlpha(0.5f);
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }

                break;
            case R.id.tvShare:
                // Share offers one sheet item, which requests a poster for the current combination
                // id. onPosterSuccess or onPosterFailure then hides the loading indicator.
                new DialogSheet(ProductDetailActivity.this)
                        .Builder()
                        .addSheetItem("生成海报", DialogSheet.SheetItemColor.ThemeColor,
                                new DialogSheet.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int sheetItemIndex) {
                                        showLoading();
                                        presenter.getPoster(productTpExtendId);
                                    }
                                }).show();


                break;
            case R.id.tvBuyNow:
                btnAddToCart.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    viewBlack.setVisibility(View.GONE);
                } else {
                    viewBlack.setVisibility(View.VISIBLE);
                    viewBlack.setAlpha(0.5f);
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }

                break;
            case R.id.tvHome:
                //主页
                startActivity(new Intent(this, MainActivity.class).putExtra(Contacts.MAIN_ACTIVITY, 0));
                break;
            case R.id.clCart:
                //购物车
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    // Request code 1001 makes onActivityResult refresh the badge when the cart
                    // screen returns.
                    startActivityForResult(new Intent(this, CustomShoppingCarActivity.class), 1001);
                }
                break;
        }
    }

    private Bitmap getBitmap(View view) throws Exception {
        // Captures the whole window through the decor view's drawing cache, then crops out the
        // region of view using its on-screen position and size. It returns null when no cache is
        // produced. createBitmap throws if the region falls outside the capture, and the save
        // handler catches that.
        View screenView = this.getWindow().getDecorView();
        screenView.setDrawingCacheEnabled(true);
        screenView.buildDrawingCache();
        Bitmap bitmap = screenView.getDrawingCache();
        if (bitmap != null) {
            int width = view.getWidth();
            int height = view.getHeight();
            int[] locations = new int[2];
            view.getLocationOnScreen(locations);
            bitmap = Bitmap.createBitmap(bitmap, locations[0], locations[1], width, height);
        }
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Code 1001 re-reads the cart count, but only when logged in. Code 102 moves the pager to
        // the position the photo viewer returned, or to 0 if none was sent.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {//刷新数据,购物车数量
            if (!TextUtils.isEmpty(SPUtils.getToken()))
                presenter.getShoppingList(0);
        }

        if (requestCode == 102) {
            if (data != null) {
                int position = data.getIntExtra("position", 0);
                viewPager.setCurrentItem(position);
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Handles the popup's own buttons. Closing goes through dismiss, so the dismiss listener
        // hides the overlay.
        switch (view.getId()) {
            case R.id.ibClose:
                popupWindow.dismiss();
                break;
            case R.id.btnAddToCart://加入购物车
                // Reads the quantity field directly, and an empty field counts as 1. The checks
                // run in order: login first, then a quantity of at least 1, then a complete
                // selection.
                buyNum = !TextUtils.isEmpty(etNum.getText()) ? Integer.parseInt(etNum.getText().toString()) : 1;
                if (SPUtils.getToken().isEmpty()) {
                    startActivity(LoginActivity.class);
                } else if (buyNum <= 0) {
                    showToast("商品购买数量不能小于1");
                } else if (mSetAttrs.equals(mTestList)) {
                    // Every group has a value, or there are no groups at all, so the add is sent
                    // with the matched or default combination id. The third argument is 1 in gold
                    // mode and 0 otherwise.
                    showLoading();
                    presenter.addShoppingCar(buyNum, productId, isGold ? 1 : 0, productTpExtendId);

                } else if (mSetAttrs.contains("")) {
                    // Some groups are chosen, so the toast lists the names still held in
                    // mSetAttrs, which are the groups without a value. Example: with groups colour
                    // and size and only size picked, the toast names colour.
                    StringBuilder builder = new StringBuilder();
                    builder.append("请选择：");
                    for (int i = 0; i < mSetAttrs.size(); i++) {
                        if (!mSetAttrs.get(i).equals(""))
                            builder.append(mSetAttrs.get(i) + " ");
                    }
                    showToast(builder.toString());
                } else {
                    // No group is chosen at all, so no entry is empty and a general prompt is
                    // shown instead.
                    showToast("请选择规格");
                }
                break;
            case R.id.btnNext://立即购买
                if (SPUtils.getToken().isEmpty()) {
                    startActivity(LoginActivity.class);
                } else {
                    // The quantity is read the same way as for add-to-cart. Gold bars skip the
                    // selection check and open the gold-bar order screen with one order line
                    // holding the id, bar number and quantity.
                    buyNum = !TextUtils.isEmpty(etNum.getText()) ? Integer.parseInt(etNum.getText().toString()) : 1;
                    if (isGold) {//金条
                        popupWindow.dismiss();
                        List<ConfirmGoldBarOrderInfoBean.barOrderInfo> mlist = new ArrayList<>();
                        ConfirmGoldBarOrderInfoBean.barOrderInfo info = new ConfirmGoldBarOrderInfoBean.barOrderInfo(productId, goldBarNo, buyNum, "");
                        mlist.add(info);
                        Intent intent = new Intent(this, SubmitGoldBarActivity.class);
                        intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) mlist);
                        startActivity(intent);
                    } else {//商品
                        if (mSetAttrs.equals(mTestList)) {
                            popupWindow.dismiss();
                            // Looks up the combination again from the current selection before
                            // passing its id and the quantity on. With no groups, no combination's
                            // id list equals the empty selection, so the default first id is kept.
                            getProductTpExtendId(productTpExtendList);
                            startActivity(new Intent(this, ConfirmProductOrderActivity.class)
                                    .putExtra("productId", productId)
                                    .putExtra("productTpExtendId", productTpExtendId)
                                    .putExtra("buyNum", buyNum)
                            );

                        } else if (mSetAttrs.contains("")) {
                            StringBuilder builder = new StringBuilder();
                            builder.append("请选择：");
                            for (int i = 0; i < mSetAttrs.size(); i++) {
                                if (!mSetAttrs.get(i).equals(""))
                                    builder.append(mSetAttrs.get(i) + " ");
                            }
                            showToast(builder.toString());
                        } else {
                            showToast("请选择规格");
                        }
                    }
                }
                break;
            case R.id.ibAdd:
                // An empty field reads as 0 before the increment. With stockNum 5, 3 becomes 4, 5
                // stays 5 and empty becomes 1.
                buyNum = Integer.parseInt(!TextUtils.isEmpty(etNum.getText()) ? etNum.getText().toString() : "0");
                buyNum = ++buyNum > stockNum ? stockNum : buyNum;
                etNum.setText("" + buyNum);
                etNum.setSelection(("" + buyNum).length());
                break;
            case R.id.ibSub:
                buyNum = Integer.parseInt(!TextUtils.isEmpty(etNum.getText()) ? etNum.getText().toString() : "0");
                // The value never goes below 1: 4 becomes 3, and 1 or empty becomes 1. setText
                // then runs the watcher's clamps again.
                buyNum = --buyNum > 1 ? buyNum : 1;
                etNum.setText("" + buyNum);
                etNum.setSelection(("" + buyNum).length());
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // Slides the selected dot by distance times the page position plus the scroll fraction.
        // Example: distance 30 px, position 1 and offset 0.5 give a left margin of 45 px, halfway
        // between dots 1 and 2.
        if (selectedView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) selectedView.getLayoutParams();
            layoutParams.leftMargin = (int) (distance * v + i * distance);
            selectedView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onItemSelected(int attributePosition, int attributeValuePosition, ProductAttrBean productAttrBean) {
        // The adapter calls this when a value is tapped in group attributePosition. If the value's
        // id is already in the selection, that group is cleared and its category name goes back
        // into mSetAttrs. Otherwise the value replaces the group's choice and the name is blanked,
        // so tapping a chosen value toggles it off.
        ProductAttrBean.ProductTpValueBean tpValueBean = productAttrBean.getProductTpValueBeanList().get(attributeValuePosition);
        if (tpValueBean != null) {
            if (mSelectedIds.contains(tpValueBean.getProductTpId())) {
                mSelectedIds.set(attributePosition, "");
                mSetAttrs.set(attributePosition, productAttrBean.getTpCategoryName());
            } else {
                mSelectedIds.set(attributePosition, tpValueBean.getProductTpId());
                mSetAttrs.set(attributePosition, "");
            }
        }
        // A value with its own image replaces the popup image and is also stored in productTpImg.
        if (!TextUtils.isEmpty(productAttrBean.getProductTpValueBeanList().get(attributeValuePosition).getProductTpImg())) {
            productTpImg = productAttrBean.getProductTpValueBeanList().get(attributeValuePosition).getProductTpImg();
            GlideUtils.displayEspImage(productAttrBean.getProductTpValueBeanList().get(attributeValuePosition).getProductTpImg(), ivAttr);
        }

        // Once every group has a value, the matched combination's stock becomes the quantity cap,
        // and its price and stock fill the popup. If no combination matches, the previous
        // inventory and price are used.
        if (!mSelectedIds.contains("")) {
            getProductTpExtendId(productTpExtendList);
            stockNum = inventory;
            //加载价格和库存
            tvAttrPrice.setText("¥ " + productTpPrice);
            tvStockNum.setText(String.format("库存：%d 件", inventory));
            tvRemainingAmount.setText(String.format("(剩余%d件)", inventory));

        }


    }

    /**
     * Finds the combination whose comma-separated id list equals mSelectedIds element by element,
     * in group order, and copies its id, stock and price into fields; the first match wins.
     * Example: the selection [12, 34] matches ids 12,34 but not 34,12. A null or empty list leaves
     * the fields unchanged.
     */
    private void getProductTpExtendId(List<ProductDetailBean.ProductTpExtendListBean> beanList) {
        if (beanList == null || beanList.isEmpty()) return;
        for (int i = 0; i < beanList.size(); i++) {
            ProductDetailBean.ProductTpExtendListBean bean = beanList.get(i);
            String[] mIds = bean.getProductTpIds().split(",");
            List<String> mList = new ArrayList<>();
            mList.addAll(Arrays.asList(mIds));
            if (mSelectedIds.equals(mList)) {
                productTpExtendId = bean.getProductTpExtendid();
                inventory = bean.getProductTpInventory();
                productTpPrice = bean.getProductTpExtendPrice();
                break;
            }


        }
    }
}
