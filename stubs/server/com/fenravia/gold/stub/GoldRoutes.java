/*
 * Serves a user's gold account from in-memory State through HTTP routes registered on a Backend,
 * where each handler loads the user's MoneyRoutes ledger, reads or changes reserve gold weight,
 * wallet balance, custody holdings keyed by goldBarNo and bar orders, and returns a bean or a
 * short message. A bar purchase is checked and totalled by Purchase against the seeded catalogue
 * stock, and placeOrder stores it as an unpaid BarOrder. settle later checks and lowers the seeded
 * inventory, adds the bars to custody or sends them by post, marks the order paid and records it.
 * Selling bars, extracting them, depositing bars and converting bars to gold all remove bars
 * through takeBars, all or none, as a new stored order; deposit and conversion then delete that
 * order again. Records are inserted at the head of their lists, so they come out newest first, and
 * records() filters them by a type parameter before paging.
 */
package com.fenravia.gold.stub;

import com.fenravia.gold.m_model.AddressListBean;
import com.fenravia.gold.m_model.DepositRecordBean;
import com.fenravia.gold.m_model.ExtractBean;
import com.fenravia.gold.m_model.GoldBarTransactionBean;
import com.fenravia.gold.m_model.MyAssetsInfoBean;
import com.fenravia.gold.m_model.MyGoldBarBean;
import com.fenravia.gold.m_model.SubmitBuyGoldBarBean;
import com.fenravia.gold.m_model.SubmitGoldBarResultBean;
import com.fenravia.gold.m_model.SubmitSellGoldBarBean;
import com.fenravia.gold.m_model.TradeDetailBarBean;
import com.fenravia.gold.m_model.TradeDetailGoldBean;
import com.fenravia.gold.m_model.TransactionRecordListBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the gold account. Reserve gold (State.User.goldWeight) and gold bars held in
 * custody, priced at the current buy and sell prices: assets, buying bars (confirm, place order,
 * paid by card through PayRoutes), selling gold and bars into the wallet, mailing bars out,
 * fixed-term deposits, bar-to-gold conversion, and the records and details of each trade.
 */
public final class GoldRoutes {

    /** Bars of one kind held in custody. */
    public static final class Holding {
        public String goldBarNo;
        public int num;
        /** When the first of them came in. */
        public String createTime;
    }

    /** A gold bar purchase (orderType 0), sale (1) or extraction (2); a purchase is unpaid until paid. */
    public static final class BarOrder {
        public String id;
        public boolean paid;
        public boolean hosting;
        public TradeDetailBarBean detail;
        /** Bars of the order by goldBarNo. */
        public final Map<String, Integer> bars = new LinkedHashMap<>();
    }

    private GoldRoutes() {
    }

    static void register(Backend backend) {
        State state = backend.state;

        backend.route("GET", "/platform-api/gold/api/my/assets/info", req -> {
            State.User user = state.requireUser(req);
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, user);
            double bars = barWeight(state, ledger);
            double deposits = 0;
            for (DepositRecordBean.ListBean d : ledger.deposits) {
                deposits += d.getWeight();
            }
            double total = user.goldWeight + bars + deposits;
            MyAssetsInfoBean bean = new MyAssetsInfoBean();
            bean.setTotalValue(ContentRoutes.money(total * ContentRoutes.sellPrice(state) + user.balance));
            bean.setSafekeepingWeight(ContentRoutes.money(user.goldWeight));
            bean.setGoldBullionWeight(ContentRoutes.money(bars));
            bean.setDepositGoldWeight(ContentRoutes.money(deposits));
            bean.setTotalGoldWeight(ContentRoutes.money(total));
            bean.setAmountToBeWithdrawn(ContentRoutes.money(user.balance));
            bean.setFreezeWeight(ShopRoutes.frozenWeight(ledger));
            for (ShopRoutes.CustomOrder o : ledger.customOrders) {
                if (o.status == 0) {
                    bean.setGoodsToBePaidOrder(bean.getGoodsToBePaidOrder() + 1);
                } else if (o.status == 1) {
                    bean.setPendingOrder(bean.getPendingOrder() + 1);
                } else if (o.status == 2) {
                    bean.setOrderToBeReceived(bean.getOrderToBeReceived() + 1);
                } else if (o.status == 3 || o.status == 4) {
                    bean.setCompletedOrder(bean.getCompletedOrder() + 1);
                }
            }
            bean.setTakeCheckCount(RepurchaseRoutes.count(ledger, 1));
            bean.setTransportCount(RepurchaseRoutes.count(ledger, 3));
            bean.setCheckGoldCount(RepurchaseRoutes.count(ledger, 4));
            bean.setDeterminedCount(RepurchaseRoutes.count(ledger, 5));
            bean.setTradingClosedCount(RepurchaseRoutes.count(ledger, 13));
            return bean;
        });

        backend.route("GET", "/platform-api/gold/api/gold/goldtrading/getBarListByUser", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            List<MyGoldBarBean.BarInfoBean.ListBean> all = new ArrayList<>();
            for (Holding h : ledger.bars.values()) {
                if (h.num > 0) {
                    JsonObject kind = kind(state, h.goldBarNo);
                    MyGoldBarBean.BarInfoBean.ListBean item = new MyGoldBarBean.BarInfoBean.ListBean();
                    item.setGoldBarNo(h.goldBarNo);
                    item.setGoldBarName(ContentRoutes.str(kind, "goldBarName"));
                    item.setWeight(ContentRoutes.num(kind, "weight"));
                    item.setNum(h.num);
                    item.setCreateTime(h.createTime);
                    item.setHeadImg(ContentRoutes.str(kind, "barImg"));
                    all.add(item);
                }
            }
            // The overview screen asks without paging keys: then one page holds every kind.
            MyGoldBarBean.BarInfoBean info = new MyGoldBarBean.BarInfoBean();
            MoneyRoutes.page(req, all, info::setList, info::setTotalPage);
            MyGoldBarBean bean = new MyGoldBarBean();
            bean.setBarInfo(info);
            return bean;
        });

        backend.route("POST", "/platform-api/gold/api/gold/goldtrading/confirmOrder", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            Purchase purchase = new Purchase(state, req.json(), "barOrderInfo");
            SubmitGoldBarResultBean bean = new SubmitGoldBarResultBean();
            List<SubmitGoldBarResultBean.BarOrderInfoBean> rows = new ArrayList<>();
            for (int i = 0; i < purchase.kinds.size(); i++) {
                JsonObject k = purchase.kinds.get(i);
                SubmitGoldBarResultBean.BarOrderInfoBean row = new SubmitGoldBarResultBean.BarOrderInfoBean();
                row.setGoldBarSettingId(ContentRoutes.str(k, "goldBarSettingId"));
                row.setGoldBarNo(ContentRoutes.str(k, "goldBarNo"));
                row.setBarName(ContentRoutes.str(k, "goldBarName"));
                row.setWeight(ContentRoutes.str(k, "weight"));
                row.setOperatingCosts(ContentRoutes.str(k, "operatingCosts"));
                row.setBarPrice(ContentRoutes.money(CatalogueRoutes.barPrice(state, k)));
                row.setShowPrice(ContentRoutes.money(purchase.buy));
                row.setNum(purchase.nums.get(i));
                rows.add(row);
            }
            bean.setBarOrderInfo(rows);
            bean.setShowPrice(ContentRoutes.money(purchase.buy));
            bean.setTotalGoldPrice(purchase.gold);
            bean.setTotalCountCosts(purchase.costs);
            bean.setCountPrice(ContentRoutes.money(purchase.gold + purchase.costs));
            bean.setCountWeight((int) Math.round(purchase.weight));
            AddressListBean address = AddressRoutes.defaultAddress(ledger);
            bean.setPostagePrice(ContentRoutes.money(address == null ? 0 : MoneyRoutes.postage(state, address.getProvince())));
            if (address != null) {
                bean.setAddressInfo(ContentRoutes.convert(address, SubmitGoldBarResultBean.AddressInfoBean.class));
            }
            return bean;
        });

        backend.route("POST", "/platform-api/gold/api/gold/goldtrading/placeOrder", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            JsonObject body = req.json();
            Purchase purchase = new Purchase(state, body, "orderProductInfo");
            BarOrder order = new BarOrder();
            order.id = state.nextId();
            // "1" keeps the bars in custody, "0" mails them to the address.
            order.hosting = !"0".equals(req.param("isHosting"));
            TradeDetailBarBean d = new TradeDetailBarBean();
            d.setOrderType(0);
            d.setBullionOrderNo(MoneyRoutes.orderNo(state, "JT"));
            d.setCreateTime(MoneyRoutes.now());
            d.setIsHosting(order.hosting ? 1 : 0);
            d.setPayMethod(3);
            double postage = 0;
            if (!order.hosting) {
                if (MoneyRoutes.empty(req.param("addressId"))) {
                    throw new Backend.ApiError("请添加收货地址");
                }
                AddressListBean a = AddressRoutes.address(ledger, req.param("addressId"));
                postage = MoneyRoutes.postage(state, a.getProvince());
                receiver(d, a);
            }
            List<TradeDetailBarBean.OrderProductBean> products = new ArrayList<>();
            for (int i = 0; i < purchase.kinds.size(); i++) {
                JsonObject k = purchase.kinds.get(i);
                order.bars.merge(ContentRoutes.str(k, "goldBarNo"), purchase.nums.get(i), Integer::sum);
                products.add(product(k));
            }
            d.setOrderProduct(products);
            d.setCountWeight(purchase.weight);
            d.setLargePrice(purchase.buy);
            d.setTotalGoldPrice(purchase.gold);
            d.setTotalCountCosts(purchase.costs);
            d.setOrderPostagePrice(postage);
            d.setPayPrice(ContentRoutes.round2(purchase.gold + purchase.costs + postage));
            order.detail = d;
            ledger.barOrders.put(order.id, order);
            ShopRoutes.ordered(ledger, body, "orderProductInfo");
            SubmitBuyGoldBarBean bean = new SubmitBuyGoldBarBean();
            bean.setOrderId(order.id);
            bean.setOrderNo(d.getBullionOrderNo());
            return bean;
        });

        backend.route("POST", "/platform-api/gold/api/gold/goldtrading/sellOutGold", req -> {
            State.User user = state.requireUser(req);
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, user);
            MoneyRoutes.checkPassword(ledger, req.param("password"));
            double weight = MoneyRoutes.num(req.param("weight"));
            if (weight <= 0) {
                throw new Backend.ApiError("请输入要卖出的克数");
            }
            if (weight > user.goldWeight + 1e-9) {
                throw new Backend.ApiError("可卖黄金不足");
            }
            double price = ContentRoutes.sellPrice(state);
            double amount = ContentRoutes.round2(weight * price);
            user.goldWeight = ContentRoutes.round4(user.goldWeight - weight);
            user.balance = ContentRoutes.round2(user.balance + amount);
            MoneyRoutes.bill(ledger, "卖出黄金" + weight + "克", true, amount);
            String id = state.nextId();
            TradeDetailGoldBean trade = new TradeDetailGoldBean();
            trade.setTradingType(1);
            trade.setOrderNo(MoneyRoutes.orderNo(state, "MJ"));
            trade.setCreateTime(MoneyRoutes.now());
            trade.setOrderWeight(weight);
            trade.setBuyingGoldPrice(price);
            trade.setBankName("钱包余额");
            trade.setBillsPrice(ContentRoutes.money(amount));
            ledger.goldTrades.put(id, trade);
            ledger.goldRecords.add(0, ShopRoutes.record(id, trade.getOrderNo(), 1, trade.getCreateTime(), price, weight));
            SubmitSellGoldBarBean bean = new SubmitSellGoldBarBean();
            bean.setOrderId(id);
            return bean;
        });

        backend.route("POST", "/platform-api/gold/api/gold/goldtrading/subGoldBarOrder", req -> {
            State.User user = state.requireUser(req);
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, user);
            MoneyRoutes.checkPassword(ledger, req.param("password"));
            BarOrder order = takeBars(state, ledger, req.json(), "barList", "num");
            double price = ContentRoutes.sellPrice(state);
            double amount = ContentRoutes.round2(order.detail.getCountWeight() * price);
            order.detail.setOrderType(1);
            order.detail.setBullionOrderNo(MoneyRoutes.orderNo(state, "MT"));
            order.detail.setLargePrice(price);
            order.detail.setTotalGoldPrice(amount);
            order.detail.setPayPrice(amount);
            order.detail.setPayMethod(5);
            user.balance = ContentRoutes.round2(user.balance + amount);
            MoneyRoutes.bill(ledger, "卖出金条", true, amount);
            ledger.barRecords.add(0, ShopRoutes.record(order.id, order.detail.getBullionOrderNo(), 1,
                    order.detail.getCreateTime(), price, order.detail.getCountWeight()));
            SubmitSellGoldBarBean bean = new SubmitSellGoldBarBean();
            bean.setOrderId(order.id);
            return bean;
        });

        backend.route("GET", "/platform-api/gold/api/gold/goldtrading/extractBar", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            AddressListBean a = AddressRoutes.defaultAddress(ledger);
            ExtractBean bean = new ExtractBean();
            if (a != null) {
                bean.setAddressInfo(ContentRoutes.convert(a, ExtractBean.AddressInfoBean.class));
            }
            JsonObject rule = new JsonObject();
            JsonObject extractionRule = state.seed.getAsJsonObject("rules").getAsJsonObject("1000007");
            rule.addProperty("content", ContentRoutes.str(extractionRule, "content"));
            bean.setRule(rule.toString());
            bean.setPostagePrice(a == null ? 0 : MoneyRoutes.postage(state, a.getProvince()));
            return bean;
        });

        backend.route("POST", "/platform-api/gold/api/gold/goldtrading/subExtractBar", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            MoneyRoutes.checkPassword(ledger, req.param("password"));
            if (MoneyRoutes.empty(req.param("addressId"))) {
                throw new Backend.ApiError("请添加收货地址");
            }
            AddressListBean a = AddressRoutes.address(ledger, req.param("addressId"));
            BarOrder order = takeBars(state, ledger, req.json(), "barList", "num");
            order.detail.setOrderType(2);
            order.detail.setBullionOrderNo(MoneyRoutes.orderNo(state, "TJ"));
            order.detail.setLargePrice(ContentRoutes.buyPrice(state));
            order.detail.setPayMethod(3);
            order.detail.setOrderPostagePrice(MoneyRoutes.postage(state, a.getProvince()));
            receiver(order.detail, a);
            order.detail.setLogisticsNo(ShopRoutes.send(state, ledger, a.getCity()));
            ledger.barRecords.add(0, ShopRoutes.record(order.id, order.detail.getBullionOrderNo(), 2,
                    order.detail.getCreateTime(), order.detail.getLargePrice(), order.detail.getCountWeight()));
            SubmitSellGoldBarBean bean = new SubmitSellGoldBarBean();
            bean.setOrderId(order.id);
            return bean;
        });

        backend.route("POST", "/platform-api/gold/api/my/assets/deposit/gold", req -> {
            State.User user = state.requireUser(req);
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, user);
            JsonObject rate = ContentRoutes.find(ContentRoutes.objects(state.seed, "depositRates"),
                    "interestRateId", req.param("interestRateId"), "请选择定存期限");
            int type = MoneyRoutes.integer(req.param("type"), 1);
            double weight;
            if (type == 2) {
                BarOrder taken = takeBars(state, ledger, req.json(), "goldBars", "number");
                ledger.barOrders.remove(taken.id);
                weight = taken.detail.getCountWeight();
            } else {
                weight = MoneyRoutes.num(req.param("goldWeight"));
                if (weight <= 0) {
                    throw new Backend.ApiError("请输入定存克数");
                }
                if (weight > user.goldWeight + 1e-9) {
                    throw new Backend.ApiError("可用黄金不足");
                }
                user.goldWeight = ContentRoutes.round4(user.goldWeight - weight);
            }
            int days = (int) ContentRoutes.num(rate, "goldInterestTime");
            long now = System.currentTimeMillis();
            DepositRecordBean.ListBean d = new DepositRecordBean.ListBean();
            d.setType(type);
            d.setCreateTime(ContentRoutes.time(now));
            d.setDepositEndTime(ContentRoutes.time(now + days * 86_400_000L));
            d.setWeight(weight);
            d.setDepositCycle(days);
            d.setGoldInterestRate(ContentRoutes.num(rate, "goldInterestRate"));
            ledger.deposits.add(0, d);
            return "存入成功";
        });

        backend.route("POST", "/platform-api/gold/api/gold/goldtrading/gold/conversion", req -> {
            State.User user = state.requireUser(req);
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, user);
            BarOrder taken = takeBars(state, ledger, req.json(), "goldBars", "number");
            ledger.barOrders.remove(taken.id);
            double weight = taken.detail.getCountWeight();
            double price = ContentRoutes.buyPrice(state);
            user.goldWeight = ContentRoutes.round4(user.goldWeight + weight);
            // One number for the bar side (3, bars taken) and one for the gold side (4, gold added).
            for (int type = 3; type <= 4; type++) {
                GoldBarTransactionBean t = new GoldBarTransactionBean();
                t.setTradingType(type);
                t.setOrderNo(MoneyRoutes.orderNo(state, type == 3 ? "ZT" : "ZJ"));
                t.setCreateTime(taken.detail.getCreateTime());
                t.setOrderWeight(weight);
                t.setBuyingGoldPrice(price);
                ledger.conversions.put(t.getOrderNo(), t);
                (type == 3 ? ledger.barRecords : ledger.goldRecords).add(0,
                        ShopRoutes.record(taken.id, t.getOrderNo(), type, t.getCreateTime(), price, weight));
            }
            return "转换成功";
        });

        backend.route("GET", "/platform-api/gold/api/my/assets/my/bank/deposit/record", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            double gold = 0;
            double bars = 0;
            for (DepositRecordBean.ListBean d : ledger.deposits) {
                if (d.getType() == 2) {
                    bars += d.getWeight();
                } else {
                    gold += d.getWeight();
                }
            }
            DepositRecordBean bean = new DepositRecordBean();
            bean.setDepositSafekeepingWeight(ContentRoutes.money(gold));
            bean.setDepositGoldBullionWeight(ContentRoutes.money(bars));
            MoneyRoutes.page(req, ledger.deposits, bean::setList, bean::setTotalPage);
            return bean;
        });

        backend.route("GET", "/platform-api/gold/api/my/assets/my/golden/record", req ->
                records(MoneyRoutes.ledger(state, req).goldRecords, req, "tradingType"));

        backend.route("GET", "/platform-api/gold/api/my/assets/myBarRecord", req ->
                records(MoneyRoutes.ledger(state, req).barRecords, req, "type"));

        backend.route("GET", "/platform-api/gold/api/gold/goldtrading/getBarOrderInfo", req -> ContentRoutes.found(
                MoneyRoutes.ledger(state, req).barOrders.get(req.param("orderId")), "订单不存在").detail);

        backend.route("GET", "/platform-api/gold/api/gold/goldtrading/goldOrderInfo", req -> ContentRoutes.found(
                MoneyRoutes.ledger(state, req).goldTrades.get(req.param("orderId")), "订单不存在"));

        backend.route("GET", "/platform-api/gold/api/gold/goldtrading/gold/conversion/details", req -> ContentRoutes.found(
                MoneyRoutes.ledger(state, req).conversions.get(req.param("orderNo")), "订单不存在"));
    }

    /** Paid by bank card: the bars leave the stock and go into custody or into the post. */
    static void settle(State state, MoneyRoutes.Ledger ledger, BarOrder order) throws Backend.ApiError {
        List<JsonElement> kinds = ContentRoutes.list(state.seed, "goldBars");
        for (Map.Entry<String, Integer> e : order.bars.entrySet()) {
            if (ContentRoutes.num(kind(state, e.getKey()), "inventoryNum") < e.getValue()) {
                throw new Backend.ApiError("库存不足");
            }
        }
        for (Map.Entry<String, Integer> e : order.bars.entrySet()) {
            for (JsonElement k : kinds) {
                JsonObject kind = k.getAsJsonObject();
                if (ContentRoutes.str(kind, "goldBarNo").equals(e.getKey())) {
                    kind.addProperty("inventoryNum", (int) ContentRoutes.num(kind, "inventoryNum") - e.getValue());
                }
            }
            if (order.hosting) {
                Holding h = ledger.bars.get(e.getKey());
                if (h == null) {
                    h = new Holding();
                    h.goldBarNo = e.getKey();
                    h.createTime = MoneyRoutes.now();
                    ledger.bars.put(h.goldBarNo, h);
                }
                h.num += e.getValue();
            }
        }
        order.paid = true;
        if (!order.hosting) {
            order.detail.setLogisticsNo(ShopRoutes.send(state, ledger, order.detail.getReceivingCity()));
        }
        ledger.barRecords.add(0, ShopRoutes.record(order.id, order.detail.getBullionOrderNo(), 0,
                MoneyRoutes.now(), order.detail.getLargePrice(), order.detail.getCountWeight()));
    }

    /** The seeded bar kind with the goldBarNo, or the refusal the app shows. */
    static JsonObject kind(State state, String goldBarNo) throws Backend.ApiError {
        return ContentRoutes.find(ContentRoutes.objects(state.seed, "goldBars"), "goldBarNo", goldBarNo, "金条不存在");
    }

    /** Weight of the bars held in custody. */
    static double barWeight(State state, MoneyRoutes.Ledger ledger) throws Backend.ApiError {
        double w = 0;
        for (Holding h : ledger.bars.values()) {
            w += ContentRoutes.num(kind(state, h.goldBarNo), "weight") * h.num;
        }
        return ContentRoutes.round4(w);
    }

    /** A purchase of bars: the kinds (by goldBarSettingId) and counts, checked against the stock, and its totals. */
    private static final class Purchase {
        final List<JsonObject> kinds = new ArrayList<>();
        final List<Integer> nums = new ArrayList<>();
        /** The buy price per gram now. */
        final double buy;
        final double weight;
        /** Gold and labour costs, each rounded to cents. */
        final double gold;
        final double costs;

        Purchase(State state, JsonObject body, String key) throws Backend.ApiError {
            buy = ContentRoutes.buyPrice(state);
            double weight = 0;
            double gold = 0;
            double costs = 0;
            for (JsonObject o : ContentRoutes.objects(body, key)) {
                JsonObject k = CatalogueRoutes.goldBar(state, ContentRoutes.str(o, "goldBarSettingId"));
                int num = (int) ContentRoutes.num(o, "num");
                if (num < 1) {
                    continue;
                }
                if (ContentRoutes.num(k, "isEnabled") != 1 || num > ContentRoutes.num(k, "inventoryNum")) {
                    throw new Backend.ApiError(ContentRoutes.str(k, "goldBarName") + "库存不足");
                }
                kinds.add(k);
                nums.add(num);
                weight += ContentRoutes.num(k, "weight") * num;
                gold += buy * ContentRoutes.num(k, "weight") * num;
                costs += ContentRoutes.num(k, "operatingCosts") * ContentRoutes.num(k, "weight") * num;
            }
            if (kinds.isEmpty()) {
                throw new Backend.ApiError("请选择要买入的金条");
            }
            this.weight = weight;
            this.gold = ContentRoutes.round2(gold);
            this.costs = ContentRoutes.round2(costs);
        }
    }

    /**
     * Takes the listed bars ({goldBarNo, count key}) out of custody, all or none, as a new order
     * (paid, no type yet) holding their weight and lines.
     */
    private static BarOrder takeBars(State state, MoneyRoutes.Ledger ledger, JsonObject body, String key, String countKey)
            throws Backend.ApiError {
        BarOrder order = new BarOrder();
        for (JsonObject o : ContentRoutes.objects(body, key)) {
            int num = (int) ContentRoutes.num(o, countKey);
            if (num > 0) {
                order.bars.merge(ContentRoutes.str(o, "goldBarNo"), num, Integer::sum);
            }
        }
        if (order.bars.isEmpty()) {
            throw new Backend.ApiError("请选择金条");
        }
        double weight = 0;
        List<TradeDetailBarBean.OrderProductBean> products = new ArrayList<>();
        for (Map.Entry<String, Integer> e : order.bars.entrySet()) {
            Holding h = ledger.bars.get(e.getKey());
            if (h == null || h.num < e.getValue()) {
                throw new Backend.ApiError("持有金条数量不足");
            }
            JsonObject k = kind(state, e.getKey());
            weight += ContentRoutes.num(k, "weight") * e.getValue();
            products.add(product(k));
        }
        for (Map.Entry<String, Integer> e : order.bars.entrySet()) {
            Holding h = ledger.bars.get(e.getKey());
            h.num -= e.getValue();
            if (h.num == 0) {
                ledger.bars.remove(e.getKey());
            }
        }
        order.id = state.nextId();
        order.paid = true;
        order.hosting = true;
        TradeDetailBarBean d = new TradeDetailBarBean();
        d.setCreateTime(MoneyRoutes.now());
        d.setIsHosting(1);
        d.setCountWeight(ContentRoutes.round4(weight));
        d.setOrderProduct(products);
        order.detail = d;
        ledger.barOrders.put(order.id, order);
        return order;
    }

    private static TradeDetailBarBean.OrderProductBean product(JsonObject kind) {
        TradeDetailBarBean.OrderProductBean p = new TradeDetailBarBean.OrderProductBean();
        p.setGoldBarName(ContentRoutes.str(kind, "goldBarName"));
        p.setWeight(ContentRoutes.num(kind, "weight"));
        return p;
    }

    private static void receiver(TradeDetailBarBean d, AddressListBean a) {
        d.setReceivingName(a.getReceiver());
        d.setReceivingPhone(a.getReceiverPhone());
        d.setReceivingProvince(a.getProvince());
        d.setReceivingCity(a.getCity());
        d.setReceivingArea(a.getArea());
        d.setReceivingAddress(a.getAddress());
    }

    /** A page of records, filtered by the type key unless it is empty or -1. */
    private static Object records(List<TransactionRecordListBean.ListBean> all, Backend.Request req, String typeKey) {
        String type = req.param(typeKey);
        List<TransactionRecordListBean.ListBean> chosen = new ArrayList<>();
        for (TransactionRecordListBean.ListBean r : all) {
            if (MoneyRoutes.empty(type) || "-1".equals(type) || String.valueOf(r.getTradingType()).equals(type)) {
                chosen.add(r);
            }
        }
        TransactionRecordListBean bean = new TransactionRecordListBean();
        MoneyRoutes.page(req, chosen, bean::setList, bean::setTotalPage);
        return bean;
    }
}
