package com.fenravia.gold.stub;

import com.fenravia.gold.m_model.AddRepoOrderBean;
import com.fenravia.gold.m_model.GoldOrderInfoBean;
import com.fenravia.gold.m_model.OldGoldTypeBean;
import com.fenravia.gold.m_model.ReOrderListBean;
import com.fenravia.gold.m_model.RepurchaseInfoBean;
import com.fenravia.gold.m_model.RepurchaseLogisticsListBean;
import com.fenravia.gold.m_model.ValuationAmountBean;
import com.fenravia.gold.m_model.ViewGoldResultInfoBean;
import com.fenravia.gold.m_model.ViewPackageInfoBean;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in: old-gold repurchase. The kinds of old gold taken (seed-trade.json
 * "oldGoldKinds": purity and recovery fee per gram), valuation at the current sell price, mail-in
 * orders picked up from the sender and sent to the warehouse ("warehouse"), their list by status,
 * cancel, delete, return, receipt, the inspection result and the settlement the user confirms:
 * money into the wallet (depositGoldType 0) or gold into the reserve (1).
 */
public final class RepurchaseRoutes {

    /**
     * A repurchase order. status: 1 to verify, 2 to pick up, 3 in transit, 4 in inspection, 5 to
     * confirm, 6 closed, 7 cancelled, 8 returning (postage to pay), 9 returned, 10 received back,
     * 12 return applied, 13 done, 15 to confirm after a top-up.
     */
    public static final class RepoOrder {
        public String id;
        public String no;
        public int status;
        public int payStatus;
        /** Seconds, as the list shows it. */
        public long createTime;
        public String recoveryId;
        public String recoveryName;
        public double purity;
        public double wage;
        public double weight;
        /** Sell price per gram when ordered. */
        public double goldPrice;
        public double postage;
        /** 0 sell for money, 1 keep as reserve gold. */
        public int depositGoldType;
        public String homeTime;
        public String courierNo;
        public String senderName;
        public String senderPhone;
        public String senderProvince;
        public String senderCity;
        public String senderArea;
        public String senderAddress;
        /** Courier route, oldest first. */
        public final List<RepurchaseLogisticsListBean.RouteResponseBean.ListBean> route = new ArrayList<>();
    }

    private RepurchaseRoutes() {
    }

    static void register(Backend backend) {
        State state = backend.state;

        backend.route("GET", "/platform-api/gold/api/repurchase/recovery",
                req -> ContentRoutes.convertAll(ContentRoutes.list(state.seed, "oldGoldKinds"), OldGoldTypeBean.class));

        backend.route("GET", "/platform-api/gold/api/repurchase/valuation/amount", req -> {
            JsonObject kind = kind(state, req.param("recoveryId"));
            double weight = MoneyRoutes.num(req.param("goldWeight"));
            if (weight <= 0) {
                throw new Backend.ApiError("请输入旧金克重");
            }
            ValuationAmountBean bean = new ValuationAmountBean();
            double purity = ContentRoutes.num(kind, "purity");
            bean.setValuationAmount(ContentRoutes.round2(weight * purity * ContentRoutes.sellPrice(state)));
            return bean;
        });

        backend.route("GET", "/platform-api/gold/api/repurchase/order/information", req -> {
            state.requireUser(req);
            JsonObject w = state.seed.getAsJsonObject("warehouse");
            RepurchaseInfoBean.AddressInfoBean info = new RepurchaseInfoBean.AddressInfoBean();
            info.setCompanyName(ContentRoutes.str(w, "companyName"));
            info.setContactNumber(ContentRoutes.str(w, "contactNumber"));
            info.setProvince(ContentRoutes.str(w, "province"));
            info.setCity(ContentRoutes.str(w, "city"));
            info.setArea(ContentRoutes.str(w, "area"));
            info.setAddress(ContentRoutes.str(w, "address"));
            RepurchaseInfoBean bean = new RepurchaseInfoBean();
            bean.setAddressInfo(info);
            bean.setPostAge(MoneyRoutes.postage(state, req.param("senderProvince")));
            return bean;
        });

        backend.route("POST", "/platform-api/gold/api/repurchase/save/repurchase/order", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            JsonObject kind = kind(state, req.param("recoveryId"));
            RepoOrder o = new RepoOrder();
            o.weight = MoneyRoutes.num(req.param("totalGrams"));
            if (o.weight <= 0) {
                throw new Backend.ApiError("请输入旧金克重");
            }
            if (MoneyRoutes.empty(req.param("shippingName")) || MoneyRoutes.empty(req.param("shippingPhone"))
                    || MoneyRoutes.empty(req.param("shippingAddress"))) {
                throw new Backend.ApiError("请填写寄件人信息");
            }
            long homeTime = (long) MoneyRoutes.num(req.param("expectationHomeTime"));
            if (homeTime <= 0) {
                throw new Backend.ApiError("请选择期望上门时间");
            }
            o.id = state.nextId();
            o.no = MoneyRoutes.orderNo(state, "HG");
            o.status = 1;
            o.createTime = System.currentTimeMillis() / 1000;
            o.recoveryId = ContentRoutes.str(kind, "recoveryId");
            o.recoveryName = ContentRoutes.str(kind, "recoveryName");
            o.purity = ContentRoutes.num(kind, "purity");
            o.wage = ContentRoutes.num(kind, "recoveryWage");
            // The valuation screen sends the price it showed; the current sell price stands in for none.
            double sentPrice = MoneyRoutes.num(req.param("goldPrice"));
            o.goldPrice = sentPrice > 0 ? sentPrice : ContentRoutes.sellPrice(state);
            o.postage = MoneyRoutes.num(req.param("postAge"));
            o.depositGoldType = MoneyRoutes.integer(req.param("depositGoldType"), 0);
            o.homeTime = ContentRoutes.time(homeTime);
            o.senderName = req.param("shippingName");
            o.senderPhone = req.param("shippingPhone");
            o.senderProvince = req.param("shippingProvince");
            o.senderCity = req.param("shippingCity");
            o.senderArea = req.param("shippingArea");
            o.senderAddress = req.param("shippingAddress");
            o.courierNo = ContentRoutes.str(state.seed.getAsJsonObject("courier"), "prefix")
                    + (200000000000L + Long.parseLong(o.id));
            o.route.add(ShopRoutes.routeEntry(MoneyRoutes.now(), o.senderCity,
                    "已预约" + ShopRoutes.courier(state) + "上门取件，期望上门时间 " + o.homeTime));
            ledger.repoOrders.add(0, o);
            AddRepoOrderBean bean = new AddRepoOrderBean();
            bean.setRepurchaseOrderId(Integer.parseInt(o.id));
            return bean;
        });

        backend.route("GET", "/platform-api/gold/api/repurchase/query/repurchase/order/information", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            int status = MoneyRoutes.integer(req.param("orderStatus"), -1);
            List<ReOrderListBean.ListBean> all = new ArrayList<>();
            for (RepoOrder o : ledger.repoOrders) {
                if (status == -1 || o.status == status) {
                    ReOrderListBean.ListBean row = new ReOrderListBean.ListBean();
                    row.setRepurchaseOrderId(o.id);
                    row.setRepurchaseOrderNo(o.no);
                    row.setCreateTime(o.createTime);
                    row.setOrderStatus(o.status);
                    row.setPayStatus(o.payStatus);
                    row.setRecoveryName(o.recoveryName);
                    row.setEstimatedGoldWeight(o.weight);
                    row.setPostagePrice(o.postage);
                    row.setDepositGoldType(o.depositGoldType);
                    row.setHandlingChargeAmount(ContentRoutes.round2(o.weight * o.wage));
                    all.add(row);
                }
            }
            ReOrderListBean bean = new ReOrderListBean();
            MoneyRoutes.page(req, all, bean::setList, bean::setTotalPage);
            return bean;
        });

        backend.route("POST", "/platform-api/gold/api/repurchase/cancel/repurchase/order", req -> {
            RepoOrder o = order(MoneyRoutes.ledger(state, req), req.param("repurchaseOrderId"));
            if (o.status != 1 && o.status != 2) {
                throw new Backend.ApiError("旧金已寄出，不能取消");
            }
            move(o, 7, "订单已取消，取件已撤销");
            return "取消成功";
        });

        backend.route("POST", "/platform-api/gold/api/repurchase/delete/repurchase/order", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            RepoOrder o = order(ledger, req.param("repurchaseOrderId"));
            if (o.status != 6 && o.status != 7 && o.status != 10 && o.status != 12 && o.status != 13) {
                throw new Backend.ApiError("订单进行中，不能删除");
            }
            ledger.repoOrders.remove(o);
            return "删除成功";
        });

        backend.route("POST", "/platform-api/gold/api/repurchase/order/apply/refund", req -> {
            RepoOrder o = order(MoneyRoutes.ledger(state, req), req.param("repurchaseOrderId"));
            if (o.status != 3) {
                throw new Backend.ApiError("当前订单不能申请退货");
            }
            move(o, 12, "用户已申请退货");
            return "退货申请已提交";
        });

        backend.route("POST", "/platform-api/gold/api/repurchase/confirm/goods", req -> {
            RepoOrder o = order(MoneyRoutes.ledger(state, req), req.param("repurchaseOrderId"));
            if (o.status != 9) {
                throw new Backend.ApiError("旧金尚未退回");
            }
            move(o, 10, "快件已签收");
            return "确认收货成功";
        });

        backend.route("POST", "/platform-api/gold/api/repurchase/confirm/inspection/gold", req -> {
            State.User user = state.requireUser(req);
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, user);
            RepoOrder o = order(ledger, req.param("repurchaseOrderId"));
            if (o.status != 5 && o.status != 15) {
                throw new Backend.ApiError("当前订单不能确认验金");
            }
            GoldOrderInfoBean s = settlement(state, o);
            String time = MoneyRoutes.now();
            if (o.depositGoldType == 0) {
                user.balance = ContentRoutes.round2(user.balance + s.getRecoveryPayment());
                MoneyRoutes.bill(ledger, "旧金回购" + o.recoveryName, true, s.getRecoveryPayment());
                ledger.goldRecords.add(0, ShopRoutes.record(o.id, o.no, 7, time, o.goldPrice, s.getPurificationWeight()));
            } else {
                user.goldWeight = ContentRoutes.round4(user.goldWeight + s.getRecoveryPayment());
                ledger.goldRecords.add(0, ShopRoutes.record(o.id, o.no, 6, time, o.goldPrice, s.getRecoveryPayment()));
            }
            o.status = 13;
            return "确认验金成功";
        });

        backend.route("GET", "/platform-api/gold/api/repurchase/check/inspection/result", req -> {
            RepoOrder o = order(MoneyRoutes.ledger(state, req), req.param("repurchaseOrderId"));
            double melted = meltedWeight(state, o);
            ViewGoldResultInfoBean.EarlyDetectionInformationBean early =
                    new ViewGoldResultInfoBean.EarlyDetectionInformationBean();
            early.setInitialCheckWeight(o.weight);
            early.setInitialCheckPurity(percent(o.purity));
            ViewGoldResultInfoBean.OrderInformationBean info = new ViewGoldResultInfoBean.OrderInformationBean();
            info.setEstimatedGoldWeight(o.weight);
            info.setRecoveryName(o.recoveryName);
            ViewGoldResultInfoBean.MoltenGoldDetectionBean molten = new ViewGoldResultInfoBean.MoltenGoldDetectionBean();
            molten.setMeltingGoldWeight(ContentRoutes.money(melted));
            molten.setMeltingGoldPurity(percent(o.purity));
            molten.setPurificationWeight(ContentRoutes.money(ContentRoutes.round4(melted * o.purity)));
            ViewGoldResultInfoBean bean = new ViewGoldResultInfoBean();
            bean.setEarlyDetectionInformation(early);
            bean.setOrderInformation(info);
            bean.setMoltenGoldDetection(molten);
            return bean;
        });

        backend.route("GET", "/platform-api/gold/api/repurchase/confirm/inspection/gold/info", req -> {
            String no = req.param("repurchaseOrderNo");
            return settlement(state, ContentRoutes.find(MoneyRoutes.ledger(state, req).repoOrders, o -> o.no.equals(no), "订单不存在"));
        });

        backend.route("GET", "/platform-api/gold/api/repurchase/check/logistics", req -> {
            RepoOrder o = order(MoneyRoutes.ledger(state, req), req.param("repurchaseOrderId"));
            return ShopRoutes.logistics(o.courierNo, o.route);
        });

        backend.route("GET", "/platform-api/gold/api/repurchase/check/package/information", req -> {
            RepoOrder o = order(MoneyRoutes.ledger(state, req), req.param("repurchaseOrderId"));
            JsonObject w = state.seed.getAsJsonObject("warehouse");
            ViewPackageInfoBean.AddressBean a = new ViewPackageInfoBean.AddressBean();
            a.setShippingName(o.senderName);
            a.setShippingPhone(o.senderPhone);
            a.setShippingProvince(o.senderProvince);
            a.setShippingCity(o.senderCity);
            a.setShippingArea(o.senderArea);
            a.setShippingAddress(o.senderAddress);
            a.setReceivingName(ContentRoutes.str(w, "companyName"));
            a.setReceivingPhone(ContentRoutes.str(w, "contactNumber"));
            a.setReceivingProvince(ContentRoutes.str(w, "province"));
            a.setReceivingCity(ContentRoutes.str(w, "city"));
            a.setReceivingArea(ContentRoutes.str(w, "area"));
            a.setReceivingAddress(ContentRoutes.str(w, "address"));
            ViewPackageInfoBean bean = new ViewPackageInfoBean();
            bean.setExpectationHomeTime(o.homeTime);
            bean.setAddress(a);
            return bean;
        });
    }

    /** Orders of the user in the status (the Me screen's counters). */
    static int count(MoneyRoutes.Ledger ledger, int status) {
        int n = 0;
        for (RepoOrder o : ledger.repoOrders) {
            if (o.status == status) {
                n++;
            }
        }
        return n;
    }

    /** The user's repurchase order with the id, or the refusal the app shows. */
    static RepoOrder order(MoneyRoutes.Ledger ledger, String id) throws Backend.ApiError {
        return ContentRoutes.find(ledger.repoOrders, o -> o.id.equals(id), "订单不存在");
    }

    /** Return postage paid by card: the gold goes back to the sender. */
    static void settlePostage(RepoOrder o) {
        o.payStatus = 1;
        move(o, 9, "退货邮费已支付，旧金退回中");
    }

    /** Moves the order to the status, noting the step on its courier route. */
    private static void move(RepoOrder o, int status, String remark) {
        o.status = status;
        o.route.add(ShopRoutes.routeEntry(MoneyRoutes.now(), o.senderCity, remark));
    }

    /**
     * What the inspection gives: the melted and purified weight, its value at the order's price,
     * less the recovery fee and the postage, in money (type 0) or in grams of reserve gold (type 1).
     */
    private static GoldOrderInfoBean settlement(State state, RepoOrder o) {
        double purified = ContentRoutes.round4(meltedWeight(state, o) * o.purity);
        double value = ContentRoutes.round2(purified * o.goldPrice);
        double fee = ContentRoutes.round2(o.weight * o.wage);
        GoldOrderInfoBean bean = new GoldOrderInfoBean();
        bean.setRepurchaseOrderNo(o.no);
        bean.setRecoveryName(o.recoveryName);
        bean.setDepositGoldType(o.depositGoldType);
        bean.setEstimatedGoldWeight(o.weight);
        bean.setPurificationWeight(purified);
        bean.setSellPrice(o.goldPrice);
        bean.setTotalValue(value);
        bean.setPoundage(fee);
        bean.setFreight(o.postage);
        bean.setPoundageWeight(ContentRoutes.round4(fee / o.goldPrice));
        bean.setFreightWeight(ContentRoutes.round4(o.postage / o.goldPrice));
        bean.setRecoveryPayment(o.depositGoldType == 0
                ? ContentRoutes.round2(Math.max(0, value - fee - o.postage))
                : ContentRoutes.round4(Math.max(0, purified - bean.getPoundageWeight() - bean.getFreightWeight())));
        return bean;
    }

    /** Weight after melting: the sent weight less the seeded melting loss. */
    private static double meltedWeight(State state, RepoOrder o) {
        return ContentRoutes.round4(o.weight * (1 - ContentRoutes.num(state.seed, "repurchaseLoss")));
    }

    private static JsonObject kind(State state, String recoveryId) throws Backend.ApiError {
        return ContentRoutes.find(ContentRoutes.objects(state.seed, "oldGoldKinds"), "recoveryId", recoveryId,
                "请选择旧金类型");
    }

    private static String percent(double purity) {
        return ContentRoutes.plain(ContentRoutes.round2(purity * 100));
    }
}
