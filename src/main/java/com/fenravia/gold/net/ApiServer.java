/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, which Retrofit turns into a
 * working client at runtime. Each method pairs a verb and path with parameters that become query
 * strings, path segments, headers, a raw request body or a multipart part. Nearly every reply is
 * parsed into BaseModel wrapping a bean, list, String or Boolean; the two WeChat calls are parsed
 * straight into WXUserInfo with no envelope. Each method returns an RxJava Observable, so nothing
 * is sent until it is subscribed, and every new subscription sends the request again.
 */
package com.fenravia.gold.net;

import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.m_model.AboutUsBean;
import com.fenravia.gold.m_model.AddAddressBean;
import com.fenravia.gold.m_model.AddRepoOrderBean;
import com.fenravia.gold.m_model.AddressListBean;
import com.fenravia.gold.m_model.AppVersionBean;
import com.fenravia.gold.m_model.BankNameBean;
import com.fenravia.gold.m_model.BaseUserInfoBean;
import com.fenravia.gold.m_model.BillingDetailsBean;
import com.fenravia.gold.m_model.BindPhoneBean;
import com.fenravia.gold.m_model.BuyingGoldBarListBean;
import com.fenravia.gold.m_model.CheckBankCardBean;
import com.fenravia.gold.m_model.CheckingSubMemberBean;
import com.fenravia.gold.m_model.ConfirmProductBean;
import com.fenravia.gold.m_model.CustomLeftListBean;
import com.fenravia.gold.m_model.CustomOrderDetailBean;
import com.fenravia.gold.m_model.CustomSecondCategoryBean;
import com.fenravia.gold.m_model.DepositRateBean;
import com.fenravia.gold.m_model.DepositRecordBean;
import com.fenravia.gold.m_model.ExtractBean;
import com.fenravia.gold.m_model.GoldBarConfirmOrderBean;
import com.fenravia.gold.m_model.GoldBarProductDetailBean;
import com.fenravia.gold.m_model.GoldBarTransactionBean;
import com.fenravia.gold.m_model.GoldMarketInfoBean;
import com.fenravia.gold.m_model.GoldOrderInfoBean;
import com.fenravia.gold.m_model.HomeBannerBean;
import com.fenravia.gold.m_model.HomeConfigBean;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.HomeNewsBean;
import com.fenravia.gold.m_model.HomePageRecommendListBean;
import com.fenravia.gold.m_model.HotCityListBean;
import com.fenravia.gold.m_model.InformationDetailsBean;
import com.fenravia.gold.m_model.LineDiagramBean;
import com.fenravia.gold.m_model.MineUserInfoBean;
import com.fenravia.gold.m_model.MyAccountBean;
import com.fenravia.gold.m_model.MyAssetsInfoBean;
import com.fenravia.gold.m_model.MyGoldBarBean;
import com.fenravia.gold.m_model.NewsCommentListBean;
import com.fenravia.gold.m_model.NewsListBean;
import com.fenravia.gold.m_model.ObtainPostFeeBean;
import com.fenravia.gold.m_model.OldGoldTypeBean;
import com.fenravia.gold.m_model.OrderListBean;
import com.fenravia.gold.m_model.PaymentSendCodeBean;
import com.fenravia.gold.m_model.ProductDetailBean;
import com.fenravia.gold.m_model.ProductPosterBean;
import com.fenravia.gold.m_model.ProtocolBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.ReOrderListBean;
import com.fenravia.gold.m_model.RepurchaseInfoBean;
import com.fenravia.gold.m_model.RepurchaseLogisticsListBean;
import com.fenravia.gold.m_model.SendMessageBean;
import com.fenravia.gold.m_model.ShoppingCarListBean;
import com.fenravia.gold.m_model.SubmerInfoBean;
import com.fenravia.gold.m_model.SubmitBuyGoldBarBean;
import com.fenravia.gold.m_model.SubmitCustomOrderResultBean;
import com.fenravia.gold.m_model.SubmitGoldBarResultBean;
import com.fenravia.gold.m_model.SubmitSellGoldBarBean;
import com.fenravia.gold.m_model.TradeDetailBarBean;
import com.fenravia.gold.m_model.TradeDetailGoldBean;
import com.fenravia.gold.m_model.TransactionRecordListBean;
import com.fenravia.gold.m_model.ValuationAmountBean;
import com.fenravia.gold.m_model.ViewGoldResultInfoBean;
import com.fenravia.gold.m_model.ViewPackageInfoBean;
import com.fenravia.gold.m_model.WithdrawSettingBean;
import com.fenravia.gold.m_model.wxbean.CustomProductListBean;
import com.fenravia.gold.m_model.wxbean.WXLoginResult;
import com.fenravia.gold.m_model.wxbean.WXUserInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiServer {

    //首页配置信息
    @GET("/platform-api/gold/api/configuration/get/gold/homePage/config")
    Observable<BaseModel<HomeConfigBean>> getHomePageConfig(@QueryMap Map<String, String> queryData);

    //获取当前黄金行情信息
    @GET("/platform-api/gold/api/gold/get/market/information")
    Observable<BaseModel<List<GoldMarketInfoBean>>> getGoldMarketInfo(@Query("projectId") String projectId);

    //首页banner
    @GET("/platform-api//api/ads/adscarousels/list")
    Observable<BaseModel<HomeBannerBean>> getHomeBanner(@QueryMap Map<String, String> queryData);

    //首页资讯信息
    @GET("/platform-api/api/informationmain/getInfoThree")
    Observable<BaseModel<List<HomeNewsBean>>> getInfoThree(@QueryMap Map<String, String> queryData);

    //首页黄金收益
    @GET("/platform-api/gold/api/gold/goldtrading/goldMain")
    Observable<BaseModel<HomeGoldGainBean>> getHomeGoldGain(@QueryMap Map<String, String> queryData);

    //热门城市列表
    @GET("/platform-api/gold/api/configuration/get/list/hot/cities")
    Observable<BaseModel<List<HotCityListBean>>> getHotCity(@QueryMap Map<String, String> queryData);

    //添加到购物车
    @POST("/platform-api/gold/api/gold/shoppingcar/addShopCar")
    Observable<BaseModel<String>> addShoppingCar(@Body RequestBody body);

    //删除购物车
    @DELETE("/platform-api/gold/api/gold/shoppingcar/delShoppingCar")
    Observable<BaseModel<String>> deleteShoppingCar(@Query("id") String id);

    //购物车列表
    @GET("/platform-api/gold/api/gold/shoppingcar/queryShopCarByUser")
    Observable<BaseModel<List<ShoppingCarListBean>>> getShoppingCarData(@QueryMap Map<String, String> queryData);

    //修改购物车数量
    @POST("/platform-api/gold/api/gold/shoppingcar/updateNum")
    Observable<BaseModel<String>> updateShoppingCarNum(@Body RequestBody body);

    //清空购物车
    @POST("/platform-api/gold/api/gold/shoppingcar/clearShoppingCar")
    Observable<BaseModel<String>> clearShoppingCar(@Body RequestBody body);

    //获取地址
    @GET("/platform-api/api/mall/address/app/getAddressList")
    Observable<BaseModel<List<AddressListBean>>> getAddressList(@Header("token") String token, @Header("identity") String identity, @QueryMap Map<String, String> queryData);

    //绑定手机号
    @POST("/platform-api/api/sys/base/appBindPhone")
    Observable<BaseModel<BindPhoneBean>> appBindPhone(@Header("identity") String identity,@Body RequestBody body);

    //首页推荐
    @GET("/platform-api/gold/api/configuration/get/home/popular/recommendation")
    Observable<BaseModel<List<HomePageRecommendListBean>>> getHomeRecommend(@QueryMap Map<String, String> queryData);

    //我的黄金
    @GET("/platform-api/gold/api/my/assets/my/golden/record")
    Observable<BaseModel<TransactionRecordListBean>> getGoldenRecord(@QueryMap Map<String, String> queryData);

    //我的资产信息
    @GET("/platform-api/gold/api/my/assets/info")
    Observable<BaseModel<MyAssetsInfoBean>> getMyAssetsInfo(@Header("token") String token, @Header("identity") String identity, @QueryMap Map<String, String> queryData);

    //是否已设置安全密码
    @GET("/platform-api/gold/api/my/assets/pwd/info")
    Observable<BaseModel<Boolean>> getIsSetSafePassword();

    //获取定期存金利率
    @GET("/platform-api/gold/api/configuration/obtain/fixed/deposit/rate")
    Observable<BaseModel<DepositRateBean>> getDepositRate(@QueryMap Map<String, String> queryData);

    //获取黄金走势
    @GET("/platform-api/gold/api/gold/goldtrading/brokenLineDiagram")
    Observable<BaseModel<LineDiagramBean>> getbrokenLineDiagram(@QueryMap Map<String, String> queryData);

    //获取我持有的黄金
    @GET("/platform-api/gold/api/gold/goldtrading/getBarListByUser")
    Observable<BaseModel<MyGoldBarBean>> getMyGoldBarInfo(@QueryMap Map<String, String> queryData);

    //获取黄金板数量状态列表
    @GET("/platform-api/gold/api/gold/goldtrading/getBarSettingList")
    Observable<BaseModel<BuyingGoldBarListBean>> getBarSettingList(@QueryMap Map<String, String> queryData);

    //黄金板产品详情
    @GET("/platform-api/gold/api/gold/goldtrading/getInfo/{id}")
    Observable<BaseModel<GoldBarProductDetailBean>> getGoldBarProductDetail(@Path("id") String id);

    //确认下单
    @POST("/platform-api/gold/api/gold/goldtrading/confirmOrder")
    Observable<BaseModel<SubmitGoldBarResultBean>> goldBarConfirmOrder(@Body RequestBody body);

    //黄金明细
    @GET("/platform-api/gold/api/my/assets/my/bank/deposit/record")
    Observable<BaseModel<DepositRecordBean>> getDepositRecord(@QueryMap Map<String, String> queryData);

    //获取用户基本信息
    @POST("/platform-api/api/sys/base/info")
    Observable<BaseModel<MineUserInfoBean>> getBaseUserInfo(@Header("token") String token, @Header("identity") String identity, @Body RequestBody body);

    //更新用户基本信息
    @POST("/platform-api/api/sys/user/update")
    Observable<BaseModel<String>> postUserInfo(@Header("token") String token, @Header("identity") String identity, @Body RequestBody body);

    //黄金板下单获取协议文本
    @POST("/platform-api/gold/gold/goldtrading/confirmOrder")
    Observable<BaseModel<GoldBarConfirmOrderBean>> goldBarConfirmOrder();

    //黄金板下单提交购买黄金板
    @POST("/platform-api/gold/api/gold/goldtrading/placeOrder")
    Observable<BaseModel<SubmitBuyGoldBarBean>> submitBuyGoldBarOrder(@Body RequestBody body);

    //黄金抵扣
    @POST("/platform-api/gold/api/gold/goldtrading/gold/conversion")
    Observable<BaseModel<String>> goldBarConversion(@Body RequestBody body);

    //黄金板交易详情
    @GET("/platform-api/gold/api/gold/goldtrading/getBarOrderInfo")
    Observable<BaseModel<TradeDetailBarBean>> getBarOrderInfo(@Query("orderId") String orderId);

    //黄金账单详情
    @GET("/platform-api/gold/api/gold/goldtrading/gold/conversion/details")
    Observable<BaseModel<GoldBarTransactionBean>> queryGoldBarTransaction(@QueryMap Map<String, String> queryData);

    //黄金交易详情
    @GET("/platform-api/gold/api/gold/goldtrading/goldOrderInfo")
    Observable<BaseModel<TradeDetailGoldBean>> getGoldOrderTradeInfo(@QueryMap Map<String, String> queryData);

    //手机号登录
    @POST("/platform-api/api/sys/base/app/code/login")
    Observable<BaseModel<BaseUserInfoBean>> postCodeLogin(@Header("identity") String identity, @Body RequestBody body);

    // 获取短信验证码
    @POST("/platform-api/api/sys/base/regCaptcha")
    Observable<BaseModel<String>> postRegCaptcha(@Header("identity") String identity, @Body RequestBody body);

    //发送验证码
    @POST("/platform-api/api/sendVerifyCode")
    Observable<BaseModel<SendMessageBean>> sendVerifyCode(@Body RequestBody body);

    //收益明细
    @GET("/platform-api/gold/api/my/assets/myBarRecord")
    Observable<BaseModel<TransactionRecordListBean>> myBarRecord(@QueryMap Map<String, String> queryData);

    //获取地址信息
    @GET("/platform-api/api/mall/address/app/getDefaultAddress")
    Observable<BaseModel<AddAddressBean>> getDefaultAddress(@QueryMap Map<String, String> queryData);

    //设置默认地址
    @POST("/platform-api/api/mall/address/app/setAddressDefault")
    Observable<BaseModel<String>> setDefaultAddress(@Header("token") String token, @Header("identity") String identity, @Body RequestBody body);

    // 账单详情
    @GET("/platform-api/api/wallet/walletturnover/selectAccountById")
    Observable<BaseModel<BillingDetailsBean>> selectAccountById(@QueryMap Map<String, String> queryData);

    // 获取绑定银行
    @GET("/platform-api/api/provider/submerchant/getBankName")
    Observable<BaseModel<BankNameBean>> getBankName(@Query("bankNo") String bankNo);

    // 保存银行卡信息
    @POST("/platform-api/api/provider/submerchant/bindCard")
    Observable<BaseModel<String>> submitChantBindCard(@Body RequestBody body);

    //账户绑定信息
    @GET("/platform-api/api/provider/submerchant/getInfo")
    Observable<BaseModel<SubmerInfoBean>> getSubmerChantIfo(@QueryMap Map<String, String> queryData);

    //绑定信息修改
    @POST("platform-api/api/provider/submerchant/updateBindCard")
    Observable<BaseModel<String>> updateBindCard(@Body RequestBody body);

    //不在子商户提交银行卡信息
    @GET("/platform-api/gold/api/gold/goldtrading/checkingSubMember")
    Observable<BaseModel<CheckingSubMemberBean>> checkingSubMember(@QueryMap Map<String, String> queryData);

    //通过银行卡号码调用验卡接口
    @GET("/platform-api/gold/api/gold/goldsigningrecord/getCheckingInfo")
    Observable<BaseModel<CheckBankCardBean>> getCheckingInfo(@QueryMap Map<String, String> queryData);

    //提交：缴纳协议费
    @POST("/platform-api/gold/api/gold/goldsigningrecord/signing")
    Observable<BaseModel<String>> paymentSigning(@Body RequestBody body);

    // 获取提现设置
    @GET("/platform-api/api/pay/paywithdraworder/getMerchantWithdrawSetting")
    Observable<BaseModel<List<WithdrawSettingBean>>> getMerchantWithdrawSetting(@Query("projectId") String projectId, @Query("companyId") String companyId);

    // 我的钱包
    @GET("/platform-api/api/wallet/walletaccount/selectAccount")
    Observable<BaseModel<MyAccountBean>> getMyAccount(@Header("token") String token, @Header("identity") String identity, @QueryMap Map<String, String> queryData);

    // 忘记密码时重置钱包密码
    @POST("/platform-api/api/wallet/walletaccount/forget")
    Observable<BaseModel<String>> setPassword(@Header("token") String token, @Header("identity") String identity, @Body RequestBody body);

    // 修改支付密码
    @POST("/platform-api/api/wallet/walletaccount/update")
    Observable<BaseModel<String>> updatePaymentPassword(@Body RequestBody body);

    // 提现申请
    @POST("/platform-api/api/pay/paywithdraworder/withdrawApply")
    Observable<BaseModel<String>> withdrawApply(@Body RequestBody body);

    //获取用户协议
    @GET("/platform-api/api/sys/protocol/getContent")
    Observable<BaseModel<ProtocolBean>> getUserProtocol(@QueryMap Map<String, String> queryData);

    //查看协议缴纳情况
    @GET("/platform-api/gold/api/gold/goldsigningrecord/querySigning")
    Observable<BaseModel<List<QuerySigningBean>>> querySigning(@QueryMap Map<String, String> queryData);

    //支付短信验证码
    @POST("/platform-api/gold/api/gold/goldsigningrecord/checkingSms")
    Observable<BaseModel<PaymentSendCodeBean>> paymentSendCode(@Body RequestBody body);

    //提交信息
    @POST("/platform-api/gold/api/gold/goldsigningrecord/cardPay")
    Observable<BaseModel<String>> paymentCardPay(@Body RequestBody body);

    //黄金板取出(邮寄)
    @GET("/platform-api/gold/api/gold/goldtrading/extractBar")
    Observable<BaseModel<ExtractBean>> extractBar(@QueryMap Map<String, String> queryData);

    //提交取出黄金板
    @POST("/platform-api/gold/api/gold/goldtrading/subExtractBar")
    Observable<BaseModel<String>> submitExtractGoldBar(@Body RequestBody body);

    // 微信登录
    @POST("/platform-api/api/sys/base/appWechatLogin")
    Observable<BaseModel<WXLoginResult>> postLogin(@Header("identity") String identity, @Body RequestBody body);

    //获取关于我们
    @GET("/platform-api/api/sys/companyconf/aboutus")
    Observable<BaseModel<AboutUsBean>> getAboutUs(@QueryMap Map<String, String> queryData);

    /**
     * 检查APP版本更新
     *
     * @param queryData
     * @return
     */
    @GET("/App/AppConfigure/UpdateVersions")
    Observable<BaseModel<AppVersionBean>> getDataForMap(@QueryMap Map<String, String> queryData);

    //获取微信ID
    @GET("/oauth2/access_token")
    Observable<WXUserInfo> getWXAccessToken(@QueryMap Map<String, String> queryData);

    //获取微信用户信息
    @GET("/userinfo")
    Observable<WXUserInfo> getWXUserInfo(@QueryMap Map<String, String> queryData);

    //获取二级产品分类左侧列表
    @GET("/platform-api/gold/api/goldproduct/getCategory")
    Observable<BaseModel<List<CustomLeftListBean>>> getCustomLeftListData(@QueryMap Map<String, String> queryData);

    //获取二级产品分类
    @GET("/platform-api/gold/api/goldproduct/getSecondCategory")
    Observable<BaseModel<List<CustomSecondCategoryBean>>> getComtomSecondCategory(@QueryMap Map<String, String> queryData);

    //获取商品数据
    @GET("/platform-api/gold/api/goldproduct/queryProduct")
    Observable<BaseModel<CustomProductListBean>> getCustomProductList(@QueryMap Map<String, String> queryData);

    //商品详情
    @GET("/platform-api/gold/api/goldproduct/info")
    Observable<BaseModel<ProductDetailBean>> getProductDetail(@QueryMap Map<String, String> queryData);

    //定制商品海报
    @GET("/platform-api/gold/api/goldproduct/get/custom/merchandise/posters")
    Observable<BaseModel<ProductPosterBean>> getProductPoster(@Header("token") String token, @QueryMap Map<String, String> queryData);

    //文章标签获取资讯列表
    @GET("/platform-api/api/informationmain/getInfoByCategoryId")
    Observable<BaseModel<NewsListBean>> getNewsList(@QueryMap Map<String, String> queryData);

    //获取资讯详情评论列表
    @GET("/platform-api/api/sys/commentmain/list")
    Observable<BaseModel<NewsCommentListBean>> getNewsCommentList(@QueryMap Map<String, String> queryData);

    //文章详情
    @GET("/platform-api/api/informationmain/getInfo/{id}")
    Observable<BaseModel<InformationDetailsBean>> getInfoDetail(@Path("id") String infoId, @QueryMap Map<String, String> queryData);

    //提交定制商品订单
    @POST("/platform-api/gold/api/goldproduct/subOrder")
    Observable<BaseModel<SubmitCustomOrderResultBean>> submitOrder(@Body RequestBody requestBody);

    //发表评论
    @POST("/platform-api/api/sys/commentmain/save")
    Observable<BaseModel<String>> postComment(@Body RequestBody body);

    //资讯收藏
    @POST("/platform-api/api/informationmain/collection")
    Observable<BaseModel<String>> postCollection(@Body RequestBody body);

    //定制产品文章点赞
    @POST("/platform-api/api/informationmain/praise")
    Observable<BaseModel<String>> postPraise(@Body RequestBody body);

    //定制订单提交页面商品信息
    @POST("/platform-api/gold/api/goldproduct/generateOrder")
    Observable<BaseModel<ConfirmProductBean>> postProductOrder(@Body RequestBody body);

    //获取协议
    @GET("/platform-api/gold/api/gold/protocol/get/protocol")
    Observable<BaseModel<ProtocolBean>> getProtocol(@QueryMap Map<String, String> queryData);

    /**
     * Sends user feedback as a POST whose JSON or form content the caller has already encoded into
     * the RequestBody. The token and identity values travel as headers beside it. The reply
     * carries only a String inside BaseModel, so callers learn the outcome from the envelope and
     * get back no record of what was saved.
     */
    @POST("/platform-api/api/sys/opinion")
    Observable<BaseModel<String>> postMyFeedback(@Header("token") String token, @Header("identity") String identity, @Body RequestBody body);

    @Multipart
    @POST("/platform-api/api/oss/upload")
    Observable<BaseModel<String>> uploadFile(@Part MultipartBody.Part file);

    /**
     * 校验支付密码
     *
     * @param body
     * @return
     */
    @POST("/platform-api/gold/api/my/assets/verify/payment/password")
    Observable<BaseModel<String>> checkPaymentPassword(@Body RequestBody body);

    /**
     * 存入黄金或黄金板
     *
     * @param body
     * @return
     */
    @POST("/platform-api/gold/api/my/assets/deposit/gold")
    Observable<BaseModel<String>> depositGoldOrGoldBar(@Body RequestBody body);

    /**
     * 获取邮费
     *
     * @param body
     * @return
     */
    @POST("/platform-api/gold/api/goldproduct/obtionPostage")
    Observable<BaseModel<ObtainPostFeeBean>> obtainPostage(@Body RequestBody body);

    /**
     * 发起退款申请
     *
     * @param body
     * @return
     */
    @POST("/platform-api/gold/api/my/assets/refundProduct")
    Observable<BaseModel<String>> refundProduct(@Body RequestBody body);

    /**
     * 自提获取金板--赎回：确认提货
     *
     * @param body
     * @return
     */
    @POST("/platform-api/gold/api/gold/goldtrading/subGoldBarOrder")
    Observable<BaseModel<SubmitSellGoldBarBean>> subGoldBarOrder(@Body RequestBody body);

    /**
     * 售出回收黄金板
     *
     * @param body
     * @return
     */
    @POST("/platform-api/gold/api/gold/goldtrading/sellOutGold")
    Observable<BaseModel<SubmitSellGoldBarBean>> sellOutGold(@Body RequestBody body);

    /**
     * 复购信息查询
     *
     * @param headers
     * @return
     */
    @GET("/platform-api/gold/api/repurchase/order/information")
    Observable<BaseModel<RepurchaseInfoBean>> getRepurchaseInfo(@Header("token") String token,
                                                                @Header("identity") String identity,
                                                                @QueryMap Map<String, String> headers);


    /**
     * 添加复购订单
     *
     * @param body
     * @return
     */
    @POST("/platform-api/gold/api/repurchase/save/repurchase/order")
    Observable<BaseModel<AddRepoOrderBean>> addRepurchaseOrder(@Header("token") String token,
                                                               @Header("identity") String identity,
                                                               @Body RequestBody body);

    /**
     * 确认取出黄金板
     *
     * @param body
     * @return
     */
    @POST("/platform-api/gold/api/gold/goldtrading/subExtractBar")
    Observable<BaseModel<SubmitSellGoldBarBean>> subExtractBar(@Body RequestBody body);

    /**
     * 复购-查询估价金额
     *
     * @param body
     * @return
     */
    @GET("/platform-api/gold/api/repurchase/valuation/amount")
    Observable<BaseModel<ValuationAmountBean>> getValuationAmount(@QueryMap Map<String, String> body);

    /**
     * 复购-查询回收黄金类型
     *
     * @param body
     * @return
     */
    @GET("/platform-api/gold/api/repurchase/recovery")
    Observable<BaseModel<List<OldGoldTypeBean>>> getRecoveryData(@QueryMap Map<String, String> body);

    /**
     * 复购-查询回收订单
     *
     * @param body
     * @return
     */
    @GET("/platform-api/gold/api/repurchase/query/repurchase/order/information")
    Observable<BaseModel<ReOrderListBean>> getReOrderList(@Header("token") String token,
                                                          @Header("identity") String identity,
                                                          @QueryMap Map<String, String> body);

    /**
     * 复购-删除回收订单
     *
     * @param body
     * @return
     */
    @POST("/platform-api/gold/api/repurchase/delete/repurchase/order")
    Observable<BaseModel<String>> reDeleteOrder(@Body RequestBody body);

    /**
     * 复购-取消回收订单
     *
     * @param body
     * @return
     */
    @POST("/platform-api/gold/api/repurchase/cancel/repurchase/order")
    Observable<BaseModel<String>> reCancelOrder(@Body RequestBody body);

    /**
     * 复购-查询快递信息
     *
     * @param body
     * @return
     */
    @GET("/platform-api/gold/api/repurchase/check/logistics")
    Observable<BaseModel<RepurchaseLogisticsListBean>> viewGoldLogistics(@QueryMap Map<String, String> body);

    /**
     * 复购-查看检验结果
     *
     * @param body
     * @return
     */
    @GET("/platform-api/gold/api/repurchase/check/inspection/result")
    Observable<BaseModel<ViewGoldResultInfoBean>> viewGoldResultInfo(@QueryMap Map<String, String> body);

    /**
     * 复购-查看包裹信息
     *
     * @param body
     * @return
     */
    @GET("/platform-api/gold/api/repurchase/check/package/information")
    Observable<BaseModel<ViewPackageInfoBean>> getPackageInfo(@QueryMap Map<String, String> body);

    /**
     * 复购-查验黄金信息
     *
     * @param body
     * @return
     */
    @GET("/platform-api/gold/api/repurchase/confirm/inspection/gold/info")
    Observable<BaseModel<GoldOrderInfoBean>> goldOrderInfo(@QueryMap Map<String, String> body);

    /**
     * 外部订单-查询快递信息
     *
     * @param orderNo
     * @return
     */
    @GET("/platform-api/gold/api/gold/goldtrading/getLogistics")
    Observable<BaseModel<RepurchaseLogisticsListBean>> viewOtherLogistics(@Query("orderNo") String orderNo);

    /**
     * 复购-确认收货
     *
     * @param body
     * @return
     */
    @POST("/platform-api/gold/api/repurchase/confirm/goods")
    Observable<BaseModel<String>> reconfirmGood(@Body RequestBody body);

    /**
     * 复购-确认查验黄金
     *
     * @param body
     * @return
     */
    @POST("/platform-api/gold/api/repurchase/confirm/inspection/gold")
    Observable<BaseModel<String>> reInspectionGold(@Body RequestBody body);

    /**
     * 复购-申请退货
     *
     * @param body
     * @return
     */
    @POST("/platform-api/gold/api/repurchase/order/apply/refund")
    Observable<BaseModel<String>> applyRefund(@Body RequestBody body);

    /*----------------------------------------------个人中心->我的资产->定制商品订单start---------------------------------------------------*/

    /**
     * 我的资产 - 定制商品订单列表
     *
     * @return
     */
    @GET("/platform-api/gold/api/my/assets/getProductOrderList")
    Observable<BaseModel<OrderListBean>> getProductOrderList(@QueryMap Map<String, String> queryData);

    /**
     * 获取订单详情
     *
     * @param orderId
     * @return
     */
    @GET("/platform-api/gold/api/my/assets/getOrderInfo/{orderId}")
    Observable<BaseModel<CustomOrderDetailBean>> getOrderDetail(@Path("orderId") String orderId);

    /**
     * 删除订单
     *
     * @param orderId
     * @return
     */
    @DELETE("/platform-api/gold/api/my/assets/delOrder/{orderId}")
    Observable<BaseModel<String>> customOrderDelete(@Path("orderId") String orderId);

    /**
     * 删除已取消/已完成订单
     *
     * @param orderId
     * @return
     */
    @DELETE("/platform-api/gold/api/my/assets/delOrder")
    Observable<BaseModel<String>> deleteCustomOrder(@Query("orderId") String orderId);

    /**
     * 取消订单
     *
     * @param orderId
     * @return
     */
    @GET("/platform-api/gold/api/my/assets/cancelOrder")
    Observable<BaseModel<String>> cancelCustomOrder(@Query("orderId") String orderId);

    /**
     * 确认订单签收
     *
     * @param orderId
     * @return
     */
    @GET("/platform-api/gold/api/my/assets/confirmReceipt")
    Observable<BaseModel<String>> confirmCustomOrder(@Query("orderId") String orderId);

    /**
     * 继续付款
     *
     * @param orderNo
     * @return
     */
    @GET("/platform-api/gold/api/my/assets/continuePay")
    Observable<BaseModel<String>> continuePay(@Query("orderNo") String orderNo);

    /**
     * 取消退款
     *
     * @param body
     * @return
     */
    @POST("/platform-api/gold/api/my/assets/cancelRefund")
    Observable<BaseModel<String>> cancelRefund(@Body RequestBody body);

    /*----------------------------------------------个人中心->我的资产->定制商品订单end-----------------------------------------------------*/

    /*
    * -----------------------------------------------------地址管理---------------------------------------*
    * */
    public static final String SHIPPING_ADDRESS_GET_DEFAULT = "/api/mall/address/app/getDefaultAddress";

    /**
     * 添加地址
     *
     * @return
     */
    @POST("/platform-api/api/mall/address/app/insertAddress")
    Observable<BaseModel<AddAddressBean>> postAddAddress(@Header("token") String token,
                                                         @Header("identity") String identity,
                                                         @Body RequestBody requestBody);

    /**
     * 修改地址
     *
     * @return
     */
    @POST("/platform-api/api/mall/address/app/updateAddress")
    Observable<BaseModel<AddAddressBean>> postEditAddAddress(@Header("token") String token,
                                                             @Header("identity") String identity,
                                                             @Body RequestBody requestBody);

    /**
     * 删除地址
     */
    @POST("/platform-api/api/mall/address/app/deleteAddress")
    Observable<BaseModel<AddAddressBean>> deleteAddress(@Header("token") String token,
                                                        @Header("identity") String identity,
                                                        @Body RequestBody requestBody);

}
