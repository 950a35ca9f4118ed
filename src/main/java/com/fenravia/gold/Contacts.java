/*
 * Holds app-wide constants and phone number checks: WeChat mini-program parameter names and page
 * paths, SharedPreferences keys, agreement type codes, two separate sets of order status numbers,
 * home-page advertisement identifiers and the order tab titles. Most fields are public static but
 * not final, so any code can reassign them at runtime; the agreement types and RE_ codes are
 * final. validatePhone first rejects empty input with one toast, then hands the format check to
 * isPhone and shows a different toast on a mismatch.
 */
package com.fenravia.gold;

import android.text.TextUtils;

import com.fenravia.gold.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 全局性常量参数
 */
public class Contacts {
    /**
     * 微信小程序参数
     */
    public static String WX_APP_ID = "YOUR_WX_APP_ID";//微信小程序的appid
    public static String WX_APP_SECRET = "YOUR_WX_APP_SECRET";//微信小程序的AppSecret
    public static String WX_TITLE = "title";//微信小程序的跳转到小程序时候上传的参数
    public static String WX_DESC = "desc";//微信小程序的跳转到小程序时候上传的参数
    public static String WX_IMAGE_PATH = "imagePath";//微信小程序的跳转到小程序时候上传的参数
    public static String WX_MINI_PATH = "miniPath";//微信小程序的跳转到小程序时候上传的参数
    public static String WX_TYPE = "wxType";//微信小程序的跳转到小程序时候上传的参数
    /**
     * 微信小程序跳转路径
     */
    public static String WX_NEWS_DETAIL = "pages/news/detail?newsId=";//新闻资讯/资讯详情/公司历程
    public static String XCX_USER_NAME = "YOUR_MINI_PROGRAM_USER_NAME";//微信公众号原始ID
    public static String WX_PRODUCT_DETAIL = "packageGold/pages/product-detail?id=";//商品详情
    public static String WX_GOLD_BAR_PRODUCT_DETAIL = "packageGold/pages/property/gold-bars-details?id=";//黄金详情
    /**
     * SharedPreferences中保存的key值
     */
    public static String IS_FIRST_START = "isFirstStart";//是否第一次启动
    public static String MAIN_ACTIVITY = "mainActivity";//获取获取最后一次的p界面
    public static String IS_AGREE_PROTOCOL = "isAgreeProtocol";//是否同意了软件协议
    public static String LOCATION_PROVINCE = "locationProvince";//地理位置定位省
    public static String LOCATION_CITY = "locationCity";//地理位置定位城市
    public static String LOCATION_AREA = "locationArea";//地理位置定位地区
    public static String PROJECT_ID = "projectId";//项目代码--预留字段
    public static String TOKEN = "token";//token
    public static String USER_ID = "userId";//用户ID
    public static String COMPANY_ID = "companyId";//公司ID
    public static String HEARD_URL = "headUrl";//用户头像
    public static String NICKNAME = "nickName";//用户昵称
    public static String USER_PHONE = "userPhone";//用户电话
    public static String IS_ORDERING = "isOrdering";//是否订购
    public static String ORDER_LOGISTICS_NO = "orderLogisticsNo";//订单物流五号
    /**
     * Agreement types are string codes "1" to "4" rather than ints, so compare them with equals,
     * not ==.
     */
    public static final String PROTOCOL_TYPE_USER = "1";//用户协议
    public static final String PROTOCOL_TYPE_LOGIN = "2";//登录注册协议
    public static final String PROTOCOL_TYPE_PRIVACY = "3";//隐私条款
    public static final String PROTOCOL_TYPE_SOFT = "4";//软件条款


    /**
     * RE_ status codes run from 0 to 15 with no gaps, and each value names exactly one status.
     */
    public static final int RE_UNPAYMENT = 0;//待付款
    public static final int RE_VERIFIED = 1;//待核对
    public static final int RE_PICKED_UP = 2;//已提取
    public static final int RE_TRANSIT = 3;//运送中
    public static final int RE_GOLD = 4;//领黄金
    public static final int RE_DETERMINED = 5;//已确定
    public static final int RE_CLOSE = 6;//关闭
    public static final int RE_CANCELED = 7;//已取消
    public static final int RE_POSTAGE = 8;//待发货
    public static final int RE_RETURNING = 9;//待收货
    public static final int RE_RETURNED = 10;//已收货
    public static final int RE_AGREE_TO_RETURN = 11;//同意退货
    public static final int RE_APPLICATION_FOR_RETURN = 12;//申请退货
    public static final int RE_SUCCESSFUL_TRANSACTION = 13;//交易成功
    public static final int RE_FINANCIAL_REVIEW= 14;//财务复核
    public static final int RE_REPLENISHMENT_FEE = 15;//补款



    public static final String GOLD_BAR_GET = "goldBarGet";//领金条


    /**
     * 用户自定义参数
     */
    public static int UNPAYMENT = 0;//待付款
    public static int DELIVERY = 1;//待发货
    public static int RECEIPT = 2;//待收货
    public static int RECEIVED = 3;//已收货
    public static int COMPLETE = 4;//完成
    public static int CANCEL = 5;//取消


    /**
     * 首页广告标识
     */
    public static String GOLD_BAR_PRODUCT_DETAILS = "1000005";//黄金商城产品详情声明
    public static String EXTRACTION_RULE = "1000007";//提取规则
    public static String EXTRACTION_RULE_DETAIL = "1000008";//提取规则详情
    public static String SELLING_RULES = "1000009";//卖出规则
    public static String SELLING_RULES_DETAIL = "1000010";//卖出规则详情
    public static String BUYING_RULES = "1000011";//买入规则
    public static String BUYING_RULES_DETAIL = "1000012";//买入规则详情
    public static String TRADING_RULES = "1000006";//交易规则
    public static String INSURANCE_PRICE_DESCRIPTION = "1000003";//保价说明
    public static String SERVICE_AGREEMENT_AND_RISK_WARNING = "1000004";//服务协议与风险警示
    public static String VALUATION_REPURCHASE_INSTRUCTIONS = "1000001";//策略说明
    public static String VALUATION_REPURCHASE_CALCULATION_RULE = "1000002";//说明圈外链


    /**
     * 个人中心订单
     */
    public static String[] MINE_ORDER_TITLES = {"全部状态", "待核实", "待揽件", "运输中", "验金中", "待确认", "交易成功"};

    /**
     * 验证手机号码
     */

    public static boolean isPhone(String mobile) {
        // The pattern is compiled on every call and accepts exactly 11 digits starting with 13,
        // 14, 15, 17 or 18. For example, "13812345678" matches as prefix 138 followed by 8 digits,
        // while "16812345678" or any 10-digit number fails.
        Pattern pattern = Pattern.compile("^((14[0-9])|(13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$");
        // mobile must not be null here; validatePhone guarantees this by checking emptiness first.
        Matcher m = pattern.matcher(mobile);
        // matches() requires the whole string to fit, so leading or trailing spaces make it fail.
        return m.matches();
    }

    /**
     * 判断手机号是否正确
     */
    public static boolean validatePhone(String phone) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches isPhone, and an empty
        // entry gets the putPhone prompt instead of the format error.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.putPhone);
            return false;
        } else if (!Contacts.isPhone(phone)) {
            ToastUtils.showShort(R.string.error_phone);
            return false;
        } else {
            return true;
        }
    }
}
