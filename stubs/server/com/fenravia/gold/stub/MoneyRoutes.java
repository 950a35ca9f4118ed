package com.fenravia.gold.stub;

import com.fenravia.gold.m_model.AddressListBean;
import com.fenravia.gold.m_model.BillingDetailsBean;
import com.fenravia.gold.m_model.DepositRecordBean;
import com.fenravia.gold.m_model.GoldBarTransactionBean;
import com.fenravia.gold.m_model.MyAccountBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.SubmerInfoBean;
import com.fenravia.gold.m_model.TradeDetailGoldBean;
import com.fenravia.gold.m_model.TransactionRecordListBean;
import com.fenravia.gold.m_model.WithdrawSettingBean;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

/**
 * Backend stand-in: the wallet service (balance, withdrawal settings and requests, the wallet's
 * turnover) and the feedback box. Also holds {@link Ledger}, the per-user data of the trade half
 * of the stand-in (addresses, cart, orders, gold bars, records, bank card, safe password), and the
 * small helpers the trade areas share. The wallet balance itself is State.User.balance.
 */
public final class MoneyRoutes {

    /** Everything the trade areas keep for one user; tests may read and change it directly. */
    public static final class Ledger {
        public final List<AddressListBean> addresses = new ArrayList<>();
        public final List<ShopRoutes.CartLine> cart = new ArrayList<>();
        public final List<ShopRoutes.CustomOrder> customOrders = new ArrayList<>();
        /** Gold bars held in custody, by goldBarNo. */
        public final Map<String, GoldRoutes.Holding> bars = new LinkedHashMap<>();
        /** Gold bar purchases, sales and extractions, by order id. */
        public final Map<String, GoldRoutes.BarOrder> barOrders = new LinkedHashMap<>();
        /** Gold sales and custom-order deductions, by order id. */
        public final Map<String, TradeDetailGoldBean> goldTrades = new LinkedHashMap<>();
        /** Bar-to-gold conversions, by order number (one number per side). */
        public final Map<String, GoldBarTransactionBean> conversions = new LinkedHashMap<>();
        /** Gold bar records and gold records, newest first. */
        public final List<TransactionRecordListBean.ListBean> barRecords = new ArrayList<>();
        public final List<TransactionRecordListBean.ListBean> goldRecords = new ArrayList<>();
        /** Fixed-term deposits, newest first. */
        public final List<DepositRecordBean.ListBean> deposits = new ArrayList<>();
        /** Wallet turnover, newest first. */
        public final List<BillingDetailsBean.ListBean> bills = new ArrayList<>();
        public final List<RepurchaseRoutes.RepoOrder> repoOrders = new ArrayList<>();
        /** Parcels sent to the user, by courier number. */
        public final Map<String, ShopRoutes.Shipment> shipments = new LinkedHashMap<>();
        /** The bound bank card (sub-merchant), null until bound. */
        public SubmerInfoBean card;
        /** Cards signed for quick payment. */
        public final List<QuerySigningBean> signings = new ArrayList<>();
        /** Signings waiting for their SMS code: signingId → {orderNo, code}. */
        public final Map<String, String[]> pendingSignings = new LinkedHashMap<>();
        /** MD5 (lower-case hex) of the safe password, null until set. */
        public String safePasswordMd5;
        /** Total withdrawn from the wallet. */
        public double withdrawn;
        public final List<String> feedback = new ArrayList<>();
    }

    private MoneyRoutes() {
    }

    /** The user's ledger in this state, made on first use. */
    public static Ledger ledger(State state, State.User user) {
        return state.ledgers.computeIfAbsent(user.id, id -> new Ledger());
    }

    static void register(Backend backend) {
        State state = backend.state;

        backend.route("GET", "/platform-api/api/wallet/walletaccount/selectAccount", req -> {
            State.User user = state.requireUser(req);
            Ledger ledger = ledger(state, user);
            MyAccountBean.WalletAccountEntityBean wallet = new MyAccountBean.WalletAccountEntityBean();
            wallet.setAvailableAccount(ContentRoutes.round2(user.balance));
            wallet.setAlreadyPresented(ContentRoutes.round2(ledger.withdrawn));
            wallet.setPassword(ledger.safePasswordMd5 == null ? "" : ledger.safePasswordMd5);
            MyAccountBean bean = new MyAccountBean();
            bean.setWalletAccountEntity(wallet);
            return bean;
        });

        backend.route("GET", "/platform-api/api/pay/paywithdraworder/getMerchantWithdrawSetting", req -> {
            List<WithdrawSettingBean> list = new ArrayList<>();
            for (JsonObject o : ContentRoutes.objects(state.seed, "withdrawSettings")) {
                list.add(withdrawSetting(o));
            }
            return list;
        });

        backend.route("POST", "/platform-api/api/pay/paywithdraworder/withdrawApply", req -> {
            State.User user = state.requireUser(req);
            Ledger ledger = ledger(state, user);
            if (ledger.card == null) {
                throw new Backend.ApiError("请先绑定银行卡");
            }
            int method = integer(req.param("withdrawMethod"), 0);
            JsonObject setting = ContentRoutes.find(ContentRoutes.objects(state.seed, "withdrawSettings"),
                    o -> ContentRoutes.num(o, "withdrawMethod") == method && ContentRoutes.num(o, "isEnabled") == 1,
                    "该提现方式暂不可用");
            double minAmount = ContentRoutes.num(setting, "minAmount");
            double amount = ContentRoutes.round2(num(req.param("amount")));
            if (amount < minAmount) {
                throw new Backend.ApiError(String.format("最低提现金额%.2f元", minAmount));
            }
            if (amount > ContentRoutes.round2(user.balance)) {
                throw new Backend.ApiError("可提现余额不足");
            }
            user.balance = ContentRoutes.round2(user.balance - amount);
            ledger.withdrawn = ContentRoutes.round2(ledger.withdrawn + amount);
            bill(ledger, "提现（手续费" + ContentRoutes.money(ContentRoutes.num(setting, "commission")) + "元）", false, amount);
            return "提现申请已提交";
        });

        backend.route("GET", "/platform-api/api/wallet/walletturnover/selectAccountById", req -> {
            BillingDetailsBean bean = new BillingDetailsBean();
            page(req, ledger(state, req).bills, bean::setList, bean::setTotalPage);
            return bean;
        });

        backend.route("POST", "/platform-api/api/sys/opinion", req -> {
            Ledger ledger = ledger(state, req);
            String content = req.param("content");
            if (empty(content)) {
                throw new Backend.ApiError("请输入要反馈的内容");
            }
            ledger.feedback.add(content.trim());
            return "提交成功";
        });
    }

    private static WithdrawSettingBean withdrawSetting(JsonObject o) {
        WithdrawSettingBean bean = new WithdrawSettingBean();
        bean.setWithdrawMethod((int) ContentRoutes.num(o, "withdrawMethod"));
        bean.setIsEnabled((int) ContentRoutes.num(o, "isEnabled"));
        bean.setMinAmount(ContentRoutes.num(o, "minAmount"));
        bean.setCommission(ContentRoutes.num(o, "commission"));
        bean.setRemark(ContentRoutes.str(o, "remark"));
        return bean;
    }

    // ---- helpers shared by the trade areas ----

    /** The signed-in user's ledger. */
    static Ledger ledger(State state, Backend.Request req) throws Backend.ApiError {
        return ledger(state, state.requireUser(req));
    }

    /** Adds a wallet turnover line: income true for money in. */
    static void bill(Ledger ledger, String remarks, boolean income, double amount) {
        BillingDetailsBean.ListBean line = new BillingDetailsBean.ListBean();
        line.setRemarks(remarks);
        line.setCreateTime(now());
        line.setIncome(income ? 1 : 0);
        line.setAmounts(ContentRoutes.money(amount));
        ledger.bills.add(0, line);
    }

    /** Refuses unless the MD5 the app sent matches the stored safe password. */
    static void checkPassword(Ledger ledger, String md5) throws Backend.ApiError {
        if (ledger.safePasswordMd5 == null) {
            throw new Backend.ApiError("请先设置安全密码");
        }
        if (md5 == null || !ledger.safePasswordMd5.equalsIgnoreCase(md5)) {
            throw new Backend.ApiError("安全密码错误");
        }
    }

    /** Postage to the province: the seeded fee for it, else the default fee. */
    static double postage(State state, String province) {
        JsonObject postage = state.seed.getAsJsonObject("postage");
        JsonObject provinces = postage.getAsJsonObject("provinces");
        return province != null && provinces.has(province)
                ? provinces.get(province).getAsDouble() : ContentRoutes.num(postage, "default");
    }

    /** A new order number: the prefix, the time and a unique id, e.g. "DZ20240603093000" + "1001". */
    static String orderNo(State state, String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + state.nextId();
    }

    static String now() {
        return ContentRoutes.time(System.currentTimeMillis());
    }

    /** True for null, blank text and the "null" that String concatenation makes of a null. */
    static boolean empty(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    /** A number sent as text; 0 when empty or not a number. */
    static double num(String s) {
        try {
            return empty(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int integer(String s, int otherwise) {
        try {
            return empty(s) ? otherwise : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /**
     * Hands on the page the request asks for ("page" from 1, "pageSize"; without a size one page
     * holds all) and the number of pages.
     */
    static <T> void page(Backend.Request req, List<T> all, Consumer<List<T>> list, IntConsumer totalPage) {
        int size = integer(req.param("pageSize"), Math.max(1, all.size()));
        int from = (integer(req.param("page"), 1) - 1) * size;
        list.accept(from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        totalPage.accept((all.size() + size - 1) / size);
    }
}
