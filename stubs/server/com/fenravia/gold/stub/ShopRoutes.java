package com.fenravia.gold.stub;

import com.fenravia.gold.m_model.AddressListBean;
import com.fenravia.gold.m_model.ConfirmProductBean;
import com.fenravia.gold.m_model.CustomOrderDetailBean;
import com.fenravia.gold.m_model.OrderListBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.RepurchaseLogisticsListBean;
import com.fenravia.gold.m_model.ShoppingCarListBean;
import com.fenravia.gold.m_model.SubmitCustomOrderResultBean;
import com.fenravia.gold.m_model.TradeDetailGoldBean;
import com.fenravia.gold.m_model.TransactionRecordListBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToDoubleFunction;

/**
 * Backend stand-in: the shopping cart (custom products, productType 0, and gold bars, productType
 * 1) and the custom-product orders: preview, submit (paid with reserve gold plus the labour fee and
 * postage by bank card), list by status, detail, cancel, confirm receipt, delete, refund and its
 * cancellation, and the courier route of parcels sent to the user.
 */
public final class ShopRoutes {

    /** One cart line. */
    public static final class CartLine {
        public String id;
        /** 0 custom product, 1 gold bar. */
        public int productType;
        /** The product id, or the goldBarSettingId of a bar. */
        public String productId;
        /** The chosen variant of a custom product, "" when it has none. */
        public String extendId = "";
        public int num;
    }

    /** One ordered custom product, priced when the order was made; fields named as the order beans name them. */
    public static final class Line {
        public String productId;
        public String extendId;
        public String productName;
        public String productSkuName;
        public String productImg;
        public String materialQuality;
        public String processName;
        /** Price and gold weight of one piece, labour cost per gram. */
        public double productPrice;
        public double weight;
        public double cots;
        public int buyingNum;
    }

    /** A custom-product order; status as Contacts (0 unpaid … 5 cancelled), refundStatus "0"–"4" or "". */
    public static final class CustomOrder {
        public String id;
        public String no;
        public String createTime;
        public int status;
        public String refundStatus = "";
        public AddressListBean address;
        public final List<Line> lines = new ArrayList<>();
        public String note;
        /** Gold weight paid from the reserve gold. */
        public double weight;
        /** Labour fee: with the postage, the money paid by card. */
        public double processPrice;
        public double postage;
        public double payPrice;
        public int payMethod;
        public String payTime;
        public String reason;
        public String refundAmount;
        public String logisticsNo;
    }

    /** A parcel on its way to the user. */
    public static final class Shipment {
        public String courierNo;
        public String from;
        public String to;
        public long sentAt;
    }

    private ShopRoutes() {
    }

    static void register(Backend backend) {
        State state = backend.state;

        backend.route("POST", "/platform-api/gold/api/gold/shoppingcar/addShopCar", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            int type = MoneyRoutes.integer(req.param("productType"), 0);
            int num = MoneyRoutes.integer(req.param("buyingNum"), 1);
            String productId = req.param("productId");
            if (type == 1) {
                // The bar screens send the count now wanted; the cart screen names its line by the cart id.
                CartLine line = ContentRoutes.first(ledger.cart,
                        l -> l.productType == 1 && (l.productId.equals(productId) || l.id.equals(productId)));
                JsonObject bar = CatalogueRoutes.goldBar(state, line != null ? line.productId : productId);
                if (num <= 0) {
                    ledger.cart.remove(line);
                    return line == null ? "" : line.id;
                }
                if (num > ContentRoutes.num(bar, "inventoryNum")) {
                    throw new Backend.ApiError("库存不足");
                }
                if (line == null) {
                    line = newLine(state, ledger, 1, ContentRoutes.str(bar, "goldBarSettingId"), "");
                }
                line.num = num;
                return line.id;
            }
            // A custom product: the count is added to the line of the same variant.
            JsonObject product = CatalogueRoutes.product(state, productId);
            if (ContentRoutes.num(product, "isPutOn") != 1) {
                throw new Backend.ApiError("商品已下架");
            }
            String extendId = MoneyRoutes.empty(req.param("productTpExtendId")) ? "" : req.param("productTpExtendId");
            CartLine line = ContentRoutes.first(ledger.cart,
                    l -> l.productType == 0 && l.productId.equals(productId) && l.extendId.equals(extendId));
            int total = (line == null ? 0 : line.num) + Math.max(1, num);
            if (total > stock(product, extendId)) {
                throw new Backend.ApiError("库存不足");
            }
            if (line == null) {
                line = newLine(state, ledger, 0, productId, extendId);
            }
            line.num = total;
            return line.id;
        });

        backend.route("GET", "/platform-api/gold/api/gold/shoppingcar/queryShopCarByUser", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            int type = MoneyRoutes.integer(req.param("productType"), 0);
            List<ShoppingCarListBean> list = new ArrayList<>();
            for (CartLine l : ledger.cart) {
                if (l.productType == type) {
                    list.add(type == 1 ? barRow(state, l) : productRow(state, l));
                }
            }
            return list;
        });

        backend.route("POST", "/platform-api/gold/api/gold/shoppingcar/updateNum", req -> {
            CartLine line = cartLine(MoneyRoutes.ledger(state, req), req.param("shoppingCarId"));
            int num = MoneyRoutes.integer(req.param("num"), 0);
            if (num < 1) {
                throw new Backend.ApiError("数量不能少于1");
            }
            int stock = line.productType == 1
                    ? (int) ContentRoutes.num(CatalogueRoutes.goldBar(state, line.productId), "inventoryNum")
                    : stock(CatalogueRoutes.product(state, line.productId), line.extendId);
            if (num > stock) {
                throw new Backend.ApiError("库存不足");
            }
            line.num = num;
            return line.id;
        });

        backend.route("DELETE", "/platform-api/gold/api/gold/shoppingcar/delShoppingCar", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            ledger.cart.remove(cartLine(ledger, req.param("id")));
            return "删除成功";
        });

        backend.route("POST", "/platform-api/gold/api/gold/shoppingcar/clearShoppingCar", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            int type = MoneyRoutes.integer(req.param("productType"), 0);
            ledger.cart.removeIf(l -> l.productType == type);
            return "清空成功";
        });

        backend.route("POST", "/platform-api/gold/api/goldproduct/generateOrder", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            List<Line> lines = lines(state, req.json(), "orderProduce", "buyNum");
            AddressListBean address = AddressRoutes.defaultAddress(ledger);
            ConfirmProductBean bean = new ConfirmProductBean();
            if (address != null) {
                bean.setAddressInfo(ContentRoutes.convert(address, ConfirmProductBean.AddressInfoBean.class));
            }
            List<ConfirmProductBean.ProductInfoBean> items = new ArrayList<>();
            int count = 0;
            for (Line l : lines) {
                ConfirmProductBean.ProductInfoBean item = ContentRoutes.convert(l, ConfirmProductBean.ProductInfoBean.class);
                item.setBuyNum(l.buyingNum);
                items.add(item);
                count += l.buyingNum;
            }
            bean.setProductInfo(items);
            bean.setCountNum(count);
            bean.setCountWeight(weight(lines));
            bean.setProcessPrice(labour(lines));
            bean.setDeductionPrice(labour(lines));
            bean.setOrderCountPrice(ContentRoutes.round2(sum(lines, l -> l.productPrice * l.buyingNum)));
            bean.setPostagePrice(ContentRoutes.money(address == null ? 0 : MoneyRoutes.postage(state, address.getProvince())));
            return bean;
        });

        backend.route("POST", "/platform-api/gold/api/goldproduct/subOrder", req -> {
            State.User user = state.requireUser(req);
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, user);
            JsonObject body = req.json();
            List<Line> lines = lines(state, body, "productInfo", "num");
            if (MoneyRoutes.empty(req.param("addressId"))) {
                throw new Backend.ApiError("请添加收货地址");
            }
            AddressListBean address = AddressRoutes.address(ledger, req.param("addressId"));
            CustomOrder order = new CustomOrder();
            order.lines.addAll(lines);
            order.weight = weight(lines);
            // The order is paid with reserve gold: what unpaid orders already hold back is not free.
            if (user.goldWeight - frozenWeight(ledger) < order.weight - 1e-9) {
                throw new Backend.ApiError("仓库金量不足");
            }
            order.id = state.nextId();
            order.no = MoneyRoutes.orderNo(state, "DZ");
            order.createTime = MoneyRoutes.now();
            order.status = 0;
            // kept as it was when ordered
            order.address = ContentRoutes.convert(address, AddressListBean.class);
            order.note = req.param("leaveAMessage");
            order.processPrice = labour(lines);
            order.postage = MoneyRoutes.postage(state, address.getProvince());
            order.payPrice = ContentRoutes.round2(order.processPrice + order.postage);
            ledger.customOrders.add(0, order);
            ordered(ledger, body, "productInfo");
            SubmitCustomOrderResultBean bean = new SubmitCustomOrderResultBean();
            bean.setOrderId(order.id);
            bean.setOrderNo(order.no);
            return bean;
        });

        backend.route("GET", "/platform-api/gold/api/my/assets/getProductOrderList", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            String status = req.param("orderStatus");
            List<OrderListBean.ListBean> all = new ArrayList<>();
            for (CustomOrder o : ledger.customOrders) {
                if (MoneyRoutes.empty(status) || String.valueOf(o.status).equals(status)) {
                    all.add(listRow(o));
                }
            }
            OrderListBean bean = new OrderListBean();
            MoneyRoutes.page(req, all, bean::setList, bean::setTotalPage);
            return bean;
        });

        backend.route("GET", "/platform-api/gold/api/my/assets/getOrderInfo/{orderId}", req ->
                detail(order(MoneyRoutes.ledger(state, req), req.pathParams.get("orderId"))));

        backend.route("GET", "/platform-api/gold/api/my/assets/cancelOrder", req -> {
            CustomOrder order = order(MoneyRoutes.ledger(state, req), req.param("orderId"));
            if (order.status != 0) {
                throw new Backend.ApiError("订单已支付，不能取消");
            }
            order.status = 5;
            return "取消成功";
        });

        backend.route("GET", "/platform-api/gold/api/my/assets/confirmReceipt", req -> {
            CustomOrder order = order(MoneyRoutes.ledger(state, req), req.param("orderId"));
            if (order.status != 2) {
                throw new Backend.ApiError("订单尚未发货");
            }
            order.status = 4;
            return "确认收货成功";
        });

        backend.route("DELETE", "/platform-api/gold/api/my/assets/delOrder/{orderId}", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            CustomOrder order = order(ledger, req.pathParams.get("orderId"));
            boolean refundOver = "1".equals(order.refundStatus) || "2".equals(order.refundStatus)
                    || "4".equals(order.refundStatus);
            if (order.status < 3 && !refundOver) {
                throw new Backend.ApiError("订单进行中，不能删除");
            }
            ledger.customOrders.remove(order);
            return "删除成功";
        });

        backend.route("POST", "/platform-api/gold/api/my/assets/refundProduct", req -> {
            CustomOrder order = order(MoneyRoutes.ledger(state, req), req.param("objectId"));
            if (order.status != 1 || !(order.refundStatus.isEmpty() || "3".equals(order.refundStatus))) {
                throw new Backend.ApiError("当前订单不能申请退款");
            }
            order.refundStatus = "0";
            order.reason = "用户申请退款";
            order.refundAmount = ContentRoutes.money(order.payPrice);
            return "退款申请已提交";
        });

        backend.route("POST", "/platform-api/gold/api/my/assets/cancelRefund", req -> {
            CustomOrder order = order(MoneyRoutes.ledger(state, req), req.param("orderId"));
            if (!"0".equals(order.refundStatus)) {
                throw new Backend.ApiError("订单不在退款中");
            }
            order.refundStatus = "3";
            return "已取消退款";
        });

        backend.route("GET", "/platform-api/gold/api/gold/goldtrading/getLogistics", req -> {
            String courierNo = req.param("orderNo");
            Shipment s = MoneyRoutes.ledger(state, req).shipments.get(courierNo);
            List<RepurchaseLogisticsListBean.RouteResponseBean.ListBean> route = new ArrayList<>();
            if (s != null) {
                String[][] steps = {
                        {"0", s.from, "快件已由" + courier(state) + "揽收"},
                        {"4", s.from, "快件已发出，发往" + s.to},
                        {"20", s.to, "快件已到达" + s.to + "，正在派送"},
                        {"30", s.to, "快件已签收"}};
                for (String[] step : steps) {
                    long at = s.sentAt + Long.parseLong(step[0]) * 3600_000L;
                    if (at <= System.currentTimeMillis()) {
                        route.add(routeEntry(ContentRoutes.time(at), step[1], step[2]));
                    }
                }
            }
            return logistics(courierNo, route);
        });
    }

    /** Count of the bar kind (goldBarSettingId) in the user's gold bar cart: the catalogue's shopCarNum. */
    public static int cartNum(State state, State.User user, String productId) {
        int num = 0;
        if (user != null) {
            for (CartLine l : MoneyRoutes.ledger(state, user).cart) {
                if (l.productId.equals(productId)) {
                    num += l.num;
                }
            }
        }
        return num;
    }

    /** The warehouse's step for an order it has paid: sends it and puts it on its way to the user. */
    public static void ship(State state, State.User user, String orderId) throws Backend.ApiError {
        MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, user);
        CustomOrder order = order(ledger, orderId);
        order.logisticsNo = send(state, ledger, order.address.getCity());
        order.status = 2;
    }

    /** Paid by bank card: takes the gold from the reserve and the stock, and the order waits for dispatch. */
    static void settle(State state, State.User user, MoneyRoutes.Ledger ledger, CustomOrder order, QuerySigningBean card)
            throws Backend.ApiError {
        if (user.goldWeight < order.weight - 1e-9) {
            throw new Backend.ApiError("仓库金量不足");
        }
        for (Line l : order.lines) {
            takeStock(state, l.productId, l.extendId, l.buyingNum);
        }
        user.goldWeight = ContentRoutes.round4(user.goldWeight - order.weight);
        order.status = 1;
        order.payMethod = 3;
        order.payTime = MoneyRoutes.now();
        TradeDetailGoldBean trade = new TradeDetailGoldBean();
        trade.setTradingType(5);
        trade.setOrderNo(order.no);
        trade.setCreateTime(order.payTime);
        trade.setOrderWeight(order.weight);
        trade.setBuyingGoldPrice(ContentRoutes.buyPrice(state));
        trade.setBankNo(card.getBankCard());
        trade.setBankName(card.getBankName());
        trade.setBillsPrice(ContentRoutes.money(order.payPrice));
        ledger.goldTrades.put(order.id, trade);
        ledger.goldRecords.add(0, record(order.id, order.no, 5, order.payTime, trade.getBuyingGoldPrice(), order.weight));
    }

    /** The user's custom order with the id, or the refusal the app shows. */
    static CustomOrder order(MoneyRoutes.Ledger ledger, String orderId) throws Backend.ApiError {
        return ContentRoutes.find(ledger.customOrders, o -> o.id.equals(orderId), "订单不存在");
    }

    /** Gold weight held back by unpaid custom orders. */
    static double frozenWeight(MoneyRoutes.Ledger ledger) {
        double w = 0;
        for (CustomOrder o : ledger.customOrders) {
            if (o.status == 0) {
                w += o.weight;
            }
        }
        return ContentRoutes.round4(w);
    }

    /** The cart lines named in the body's array (by shoppingCarId) leave the cart: they are ordered. */
    static void ordered(MoneyRoutes.Ledger ledger, JsonObject body, String key) {
        for (JsonObject o : ContentRoutes.objects(body, key)) {
            String cartId = ContentRoutes.str(o, "shoppingCarId");
            ledger.cart.removeIf(l -> l.id.equals(cartId));
        }
    }

    /** Starts a parcel from the warehouse to the city; answers its courier number. */
    static String send(State state, MoneyRoutes.Ledger ledger, String toCity) {
        Shipment s = new Shipment();
        s.courierNo = ContentRoutes.str(state.seed.getAsJsonObject("courier"), "prefix")
                + (100000000000L + Long.parseLong(state.nextId()));
        s.from = ContentRoutes.str(state.seed.getAsJsonObject("warehouse"), "city");
        s.to = MoneyRoutes.empty(toCity) ? "收件地" : toCity;
        s.sentAt = System.currentTimeMillis();
        ledger.shipments.put(s.courierNo, s);
        return s.courierNo;
    }

    static String courier(State state) {
        return ContentRoutes.str(state.seed.getAsJsonObject("courier"), "name");
    }

    static RepurchaseLogisticsListBean.RouteResponseBean.ListBean routeEntry(String time, String place, String remark) {
        RepurchaseLogisticsListBean.RouteResponseBean.ListBean e = new RepurchaseLogisticsListBean.RouteResponseBean.ListBean();
        e.setAcceptTime(time);
        e.setAcceptAddress(place);
        e.setRemark(remark);
        return e;
    }

    static RepurchaseLogisticsListBean logistics(String courierNo,
                                                 List<RepurchaseLogisticsListBean.RouteResponseBean.ListBean> route) {
        RepurchaseLogisticsListBean.RouteResponseBean response = new RepurchaseLogisticsListBean.RouteResponseBean();
        response.setList(new ArrayList<>(route));
        RepurchaseLogisticsListBean bean = new RepurchaseLogisticsListBean();
        bean.setCourierNumber(courierNo);
        bean.setRouteResponse(response);
        return bean;
    }

    static TransactionRecordListBean.ListBean record(String orderId, String orderNo, int type, String time,
                                                    double price, double weight) {
        TransactionRecordListBean.ListBean r = new TransactionRecordListBean.ListBean();
        r.setOrderId(orderId);
        r.setGoldBillsId(orderId);
        r.setOrderNo(orderNo);
        r.setTradingType(type);
        r.setCreateTime(time);
        r.setBuyingGoldPrice(price);
        r.setOrderWeight(weight);
        return r;
    }

    private static CartLine newLine(State state, MoneyRoutes.Ledger ledger, int type, String productId, String extendId) {
        CartLine line = new CartLine();
        line.id = state.nextId();
        line.productType = type;
        line.productId = productId;
        line.extendId = extendId;
        ledger.cart.add(line);
        return line;
    }

    private static CartLine cartLine(MoneyRoutes.Ledger ledger, String id) throws Backend.ApiError {
        return ContentRoutes.find(ledger.cart, l -> l.id.equals(id), "购物车中没有该商品");
    }

    private static ShoppingCarListBean barRow(State state, CartLine l) {
        ShoppingCarListBean row = new ShoppingCarListBean();
        row.setShoppingCarId(l.id);
        row.setProductId(l.productId);
        row.setBuyingNum(l.num);
        try {
            JsonObject bar = CatalogueRoutes.goldBar(state, l.productId);
            row.setBarName(ContentRoutes.str(bar, "goldBarName"));
            row.setBarNo(ContentRoutes.str(bar, "goldBarNo"));
            row.setImg(ContentRoutes.str(bar, "barImg").split(",")[0]);
            row.setWeight(ContentRoutes.num(bar, "weight"));
            row.setBarPrice(CatalogueRoutes.barPrice(state, bar));
            row.setInventoryNum((int) ContentRoutes.num(bar, "inventoryNum"));
            row.setIsPutOn((int) ContentRoutes.num(bar, "isEnabled"));
        } catch (Backend.ApiError gone) {
            row.setIsDeleted(1);
        }
        return row;
    }

    private static ShoppingCarListBean productRow(State state, CartLine l) {
        ShoppingCarListBean row = new ShoppingCarListBean();
        row.setShoppingCarId(l.id);
        row.setProductId(l.productId);
        row.setProductTpExtendId(l.extendId);
        row.setBuyingNum(l.num);
        try {
            JsonObject p = CatalogueRoutes.product(state, l.productId);
            JsonObject sku = sku(p, l.extendId);
            row.setProductName(ContentRoutes.str(p, "productName"));
            row.setImg(ContentRoutes.str(p, "productThumbnail"));
            row.setClassificaName(ContentRoutes.str(p, "classificationStr"));
            row.setMaterialQuality(ContentRoutes.str(p, "materialQuality"));
            row.setProductSkuName(sku == null ? "" : ContentRoutes.str(sku, "productSkuName"));
            row.setWeight(sku == null ? ContentRoutes.num(p, "productWeight") : ContentRoutes.num(sku, "weight"));
            row.setProductPrice(sku == null
                    ? ContentRoutes.num(p, "countPrice") : ContentRoutes.num(sku, "productTpExtendPrice"));
            row.setInventoryNum(stock(p, l.extendId));
            row.setIsPutOn((int) ContentRoutes.num(p, "isPutOn"));
            row.setIsDeleted((int) ContentRoutes.num(p, "isDeleted"));
        } catch (Backend.ApiError gone) {
            row.setIsDeleted(1);
        }
        return row;
    }

    /** The product's variant with the id, null for "" (a product without variants). */
    private static JsonObject sku(JsonObject product, String extendId) throws Backend.ApiError {
        if (MoneyRoutes.empty(extendId)) {
            return null;
        }
        return ContentRoutes.find(ContentRoutes.objects(product, "skus"), "productTpExtendid", extendId, "商品规格不存在");
    }

    private static int stock(JsonObject product, String extendId) throws Backend.ApiError {
        JsonObject sku = sku(product, extendId);
        return (int) (sku == null ? ContentRoutes.num(product, "inventoryNum") : ContentRoutes.num(sku, "productTpInventory"));
    }

    /** Lowers the seeded stock of the product (and its variant) the catalogue shows. */
    private static void takeStock(State state, String productId, String extendId, int num) throws Backend.ApiError {
        for (JsonElement e : ContentRoutes.list(state.seed, "products")) {
            JsonObject p = e.getAsJsonObject();
            if (!ContentRoutes.str(p, "productId").equals(productId)) {
                continue;
            }
            if (stock(p, extendId) < num) {
                throw new Backend.ApiError("库存不足");
            }
            p.addProperty("inventoryNum", Math.max(0, (int) ContentRoutes.num(p, "inventoryNum") - num));
            if (!MoneyRoutes.empty(extendId) && p.has("skus")) {
                for (JsonElement s : p.getAsJsonArray("skus")) {
                    JsonObject sku = s.getAsJsonObject();
                    if (ContentRoutes.str(sku, "productTpExtendid").equals(extendId)) {
                        sku.addProperty("productTpInventory", (int) ContentRoutes.num(sku, "productTpInventory") - num);
                    }
                }
            }
        }
    }

    /** The order lines named in the body's array (productId, productTpExtendId, count key), priced from the catalogue. */
    private static List<Line> lines(State state, JsonObject body, String arrayKey, String countKey) throws Backend.ApiError {
        List<Line> lines = new ArrayList<>();
        for (JsonObject o : ContentRoutes.objects(body, arrayKey)) {
            JsonObject p = CatalogueRoutes.product(state, ContentRoutes.str(o, "productId"));
            if (ContentRoutes.num(p, "isPutOn") != 1) {
                throw new Backend.ApiError(ContentRoutes.str(p, "productName") + "已下架");
            }
            String sentExtendId = ContentRoutes.str(o, "productTpExtendId");
            String extendId = MoneyRoutes.empty(sentExtendId) ? "" : sentExtendId;
            JsonObject sku = sku(p, extendId);
            Line l = new Line();
            l.productId = ContentRoutes.str(p, "productId");
            l.extendId = extendId;
            l.productName = ContentRoutes.str(p, "productName");
            l.productSkuName = sku == null ? "" : ContentRoutes.str(sku, "productSkuName");
            l.productImg = ContentRoutes.str(p, "productThumbnail");
            l.materialQuality = ContentRoutes.str(p, "materialQuality");
            l.processName = ContentRoutes.str(p, "classificationStr");
            l.productPrice = sku == null ? ContentRoutes.num(p, "countPrice") : ContentRoutes.num(sku, "productTpExtendPrice");
            l.weight = sku == null ? ContentRoutes.num(p, "productWeight") : ContentRoutes.num(sku, "weight");
            l.cots = ContentRoutes.num(p, "cotsPrice");
            l.buyingNum = (int) MoneyRoutes.num(ContentRoutes.str(o, countKey));
            if (l.buyingNum < 1) {
                throw new Backend.ApiError("购买数量不能少于1");
            }
            if (l.buyingNum > stock(p, extendId)) {
                throw new Backend.ApiError(l.productName + "库存不足");
            }
            lines.add(l);
        }
        if (lines.isEmpty()) {
            throw new Backend.ApiError("请选择要结算的商品");
        }
        return lines;
    }

    private static double weight(List<Line> lines) {
        return ContentRoutes.round4(sum(lines, l -> l.weight * l.buyingNum));
    }

    private static double labour(List<Line> lines) {
        return ContentRoutes.round2(sum(lines, l -> l.cots * l.weight * l.buyingNum));
    }

    private static double sum(List<Line> lines, ToDoubleFunction<Line> each) {
        double v = 0;
        for (Line l : lines) {
            v += each.applyAsDouble(l);
        }
        return v;
    }

    private static OrderListBean.ListBean listRow(CustomOrder o) {
        OrderListBean.ListBean row = new OrderListBean.ListBean();
        row.setProductOrderId(o.id);
        row.setProductOrderNo(o.no);
        row.setPayPrice(ContentRoutes.money(o.payPrice));
        row.setOrderStatus(o.status);
        row.setRefundStatus(o.refundStatus);
        row.setOrderLogisticsNo(o.logisticsNo);
        row.setProducts(ContentRoutes.convertAll(o.lines, OrderListBean.ListBean.ProductsBean.class));
        return row;
    }

    private static CustomOrderDetailBean detail(CustomOrder o) {
        CustomOrderDetailBean bean = new CustomOrderDetailBean();
        bean.setProductOrderNo(o.no);
        bean.setCreateTime(o.createTime);
        bean.setOrderStatus(o.status);
        bean.setRefundStatus(o.refundStatus);
        bean.setOrderReceiver(o.address.getReceiver());
        bean.setOrderReceiverPhone(o.address.getReceiverPhone());
        bean.setProvince(o.address.getProvince());
        bean.setCity(o.address.getCity());
        bean.setArea(o.address.getArea());
        bean.setAddress(o.address.getAddress());
        bean.setProducts(ContentRoutes.convertAll(o.lines, CustomOrderDetailBean.ProductsBean.class));
        bean.setPayPrice(ContentRoutes.money(o.payPrice));
        bean.setOrderPostageCost(o.postage);
        bean.setPayMethod(o.payMethod);
        bean.setPayTime(o.payTime);
        bean.setReason(o.reason);
        bean.setRefundAmount(o.refundAmount);
        bean.setOrderLogisticsNo(o.logisticsNo);
        return bean;
    }
}
