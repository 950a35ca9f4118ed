package com.fenravia.gold.stub;

import com.fenravia.gold.m_model.AboutUsBean;
import com.fenravia.gold.m_model.BankNameBean;
import com.fenravia.gold.m_model.DepositRateBean;
import com.fenravia.gold.m_model.GoldMarketInfoBean;
import com.fenravia.gold.m_model.HomeBannerBean;
import com.fenravia.gold.m_model.HomeConfigBean;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.HomeNewsBean;
import com.fenravia.gold.m_model.HomePageRecommendListBean;
import com.fenravia.gold.m_model.HotCityListBean;
import com.fenravia.gold.m_model.InformationDetailsBean;
import com.fenravia.gold.m_model.LineDiagramBean;
import com.fenravia.gold.m_model.NewsCommentListBean;
import com.fenravia.gold.m_model.NewsListBean;
import com.fenravia.gold.m_model.ProtocolBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Backend stand-in: the platform's content service. Home page config, banners, recommendations and
 * hot cities; the gold quotes (the price moves a little on every quote request and its history
 * feeds the line chart); news with comments, praise and favourites per user; protocol and rule
 * texts, about-us, fixed-deposit rates and the bank of a card number. All texts come from
 * seed.json.
 */
final class ContentRoutes {

    /** Points kept for the line chart. */
    private static final int HISTORY = 30;
    private static final Gson GSON = new Gson();

    private ContentRoutes() {
    }

    static void register(Backend backend) {
        State state = backend.state;
        JsonObject seed = state.seed;
        Quotes quotes = new Quotes(state);
        List<JsonObject> news = objects(seed, "news");
        news.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        List<JsonObject> comments = objects(seed, "comments");
        // Ids of the users who praised, by "objectType:id" (1 news, 2 comment).
        Map<String, Set<String>> praises = new HashMap<>();
        // Ids of the users who collected, by news id.
        Map<String, Set<String>> collections = new HashMap<>();

        backend.route("GET", "/platform-api/gold/api/configuration/get/gold/homePage/config",
                req -> convert(seed.get("homeConfig"), HomeConfigBean.class));

        backend.route("GET", "/platform-api/api/ads/adscarousels/list", req -> {
            List<HomeBannerBean.ListBean> list = new ArrayList<>();
            for (JsonObject o : objects(seed, "banners")) {
                if (str(o, "classify").equals(req.param("classify"))) {
                    list.add(convert(o, HomeBannerBean.ListBean.class));
                }
            }
            HomeBannerBean bean = new HomeBannerBean();
            bean.setList(list);
            return bean;
        });

        backend.route("GET", "/platform-api/gold/api/configuration/get/home/popular/recommendation",
                req -> convertAll(list(seed, "recommendations"), HomePageRecommendListBean.class));

        backend.route("GET", "/platform-api/gold/api/configuration/get/list/hot/cities", req -> {
            List<HotCityListBean> list = new ArrayList<>();
            for (JsonElement e : list(seed, "hotCities")) {
                HotCityListBean city = new HotCityListBean();
                city.setName(e.getAsString());
                list.add(city);
            }
            return list;
        });

        backend.route("GET", "/platform-api/gold/api/gold/goldtrading/goldMain", req -> {
            quotes.tick();
            HomeGoldGainBean bean = new HomeGoldGainBean();
            bean.setBuyPrice(buyPrice(state));
            bean.setSellPrice(sellPrice(state));
            bean.setFloatPercentage(floatPercentage(state));
            return bean;
        });

        backend.route("GET", "/platform-api/gold/api/gold/get/market/information", req -> {
            quotes.tick();
            double opening = opening(state);
            List<GoldMarketInfoBean> list = new ArrayList<>();
            for (JsonObject o : objects(seed, "markets")) {
                double offset = num(o, "offset");
                GoldMarketInfoBean item = new GoldMarketInfoBean();
                item.setName(str(o, "name"));
                item.setGoldPrice(money(state.goldPrice + offset));
                item.setGoldGain(round2(state.goldPrice - opening));
                item.setGrowth(round2((state.goldPrice - opening) / (opening + offset) * 100));
                list.add(item);
            }
            return list;
        });

        backend.route("GET", "/platform-api/gold/api/gold/goldtrading/brokenLineDiagram", req -> {
            quotes.tick();
            double spread = num(seed, "sellSpread");
            List<LineDiagramBean.SellPriceBean> sell = new ArrayList<>();
            for (int i = 0; i < quotes.prices.size(); i++) {
                LineDiagramBean.SellPriceBean s = new LineDiagramBean.SellPriceBean();
                s.setSellPrice(round2(quotes.prices.get(i) - spread));
                s.setTime(quotes.times.get(i));
                sell.add(s);
            }
            LineDiagramBean bean = new LineDiagramBean();
            bean.setSellPrice(sell);
            return bean;
        });

        backend.route("GET", "/platform-api/api/informationmain/getInfoThree",
                req -> convertAll(news.subList(0, Math.min(3, news.size())), HomeNewsBean.class));

        backend.route("GET", "/platform-api/api/informationmain/getInfoByCategoryId", req -> {
            // An empty category (the quotes screen sends "") lists every category.
            String category = req.param("categoryId");
            List<NewsListBean.ListBean> list = new ArrayList<>();
            for (JsonObject o : news) {
                if (MoneyRoutes.empty(category) || category.equals(str(o, "categoryId"))) {
                    list.add(convert(o, NewsListBean.ListBean.class));
                }
            }
            NewsListBean bean = new NewsListBean();
            bean.setList(list);
            return bean;
        });

        backend.route("GET", "/platform-api/api/informationmain/getInfo/{id}", req -> {
            JsonObject o = find(news, "id", req.pathParams.get("id"), "资讯不存在");
            State.User user = state.user(req);
            String id = str(o, "id");
            InformationDetailsBean.InformationMainEntityBean entity = new InformationDetailsBean.InformationMainEntityBean();
            entity.setInfoTitle(str(o, "infoTitle"));
            entity.setCreateTime(str(o, "createTime"));
            entity.setInfoContent(str(o, "infoContent"));
            entity.setSourceFrom((int) num(o, "sourceFrom"));
            entity.setPraisePointsNum((int) num(o, "praisePointsNum") + users(praises, "1:" + id).size());
            entity.setCollectionNum((int) num(o, "collectionNum") + users(collections, id).size());
            InformationDetailsBean bean = new InformationDetailsBean();
            bean.setInformationMainEntity(entity);
            bean.setPraise(user != null && users(praises, "1:" + id).contains(user.id) ? 1 : 0);
            bean.setCollection(user != null && users(collections, id).contains(user.id) ? 1 : 0);
            return bean;
        });

        backend.route("GET", "/platform-api/api/sys/commentmain/list", req -> {
            State.User user = state.user(req);
            List<NewsCommentListBean.ListBean> list = new ArrayList<>();
            for (JsonObject o : comments) {
                if (str(o, "newsId").equals(req.param("activityId"))) {
                    // A user's own comment shows the profile as it is now.
                    State.User author = first(state.users.values(), u -> u.id.equals(str(o, "userId")));
                    Set<String> praisedBy = users(praises, "2:" + str(o, "commentId"));
                    NewsCommentListBean.ListBean item = new NewsCommentListBean.ListBean();
                    item.setCommentId(str(o, "commentId"));
                    item.setNickname(author != null ? author.nickname : str(o, "nickname"));
                    item.setAvatar(author != null ? author.avatar : str(o, "avatar"));
                    item.setContent(str(o, "content"));
                    item.setCreateTime(str(o, "createTime"));
                    item.setIsPraise(user != null && praisedBy.contains(user.id) ? 1 : 0);
                    item.setPraise_points_num((int) num(o, "praise") + praisedBy.size());
                    list.add(item);
                }
            }
            list.sort((a, b) -> b.getCreateTime().compareTo(a.getCreateTime()));
            NewsCommentListBean bean = new NewsCommentListBean();
            bean.setList(list);
            return bean;
        });

        backend.route("POST", "/platform-api/api/sys/commentmain/save", req -> {
            State.User user = state.requireUser(req);
            JsonObject o = find(news, "id", req.param("activityId"), "资讯不存在");
            String content = req.param("content");
            if (MoneyRoutes.empty(content)) {
                throw new Backend.ApiError("请输入评论内容");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("commentId", state.nextId());
            comment.addProperty("newsId", str(o, "id"));
            comment.addProperty("userId", user.id);
            comment.addProperty("content", content.trim());
            comment.addProperty("createTime", MoneyRoutes.now());
            comments.add(comment);
            return "评论成功";
        });

        backend.route("POST", "/platform-api/api/informationmain/praise", req -> {
            State.User user = state.requireUser(req);
            boolean comment = "2".equals(req.param("objectType"));
            String id = req.param("informationId");
            if (comment) {
                find(comments, "commentId", id, "评论不存在");
            } else {
                find(news, "id", id, "资讯不存在");
            }
            // isPraise is the state the user saw: 1 takes the praise back, anything else gives it.
            Set<String> praisedBy = users(praises, (comment ? "2:" : "1:") + id);
            if ("1".equals(req.param("isPraise"))) {
                praisedBy.remove(user.id);
                return "已取消点赞";
            }
            praisedBy.add(user.id);
            return "点赞成功";
        });

        backend.route("POST", "/platform-api/api/informationmain/collection", req -> {
            State.User user = state.requireUser(req);
            String id = str(find(news, "id", req.param("informationId"), "资讯不存在"), "id");
            Set<String> collectedBy = users(collections, id);
            if ("1".equals(req.param("isCollection"))) {
                collectedBy.remove(user.id);
                return "已取消收藏";
            }
            collectedBy.add(user.id);
            return "收藏成功";
        });

        backend.route("GET", "/platform-api/api/sys/protocol/getContent",
                req -> protocol(seed, "userProtocols", req.param("type")));

        backend.route("GET", "/platform-api/gold/api/gold/protocol/get/protocol",
                req -> protocol(seed, "rules", req.param("type")));

        backend.route("GET", "/platform-api/api/sys/companyconf/aboutus", req -> {
            AboutUsBean bean = new AboutUsBean();
            bean.setContent(str(seed, "aboutUs"));
            return bean;
        });

        backend.route("GET", "/platform-api/gold/api/configuration/obtain/fixed/deposit/rate", req -> {
            DepositRateBean bean = new DepositRateBean();
            bean.setInterestRateMap(convertAll(list(seed, "depositRates"), DepositRateBean.InterestRateMapBean.class));
            return bean;
        });

        backend.route("GET", "/platform-api/api/provider/submerchant/getBankName", req -> {
            String cardNo = req.param("bankNo") == null ? "" : req.param("bankNo").replace(" ", "");
            JsonObject best = null;
            for (JsonObject o : objects(seed, "bankBins")) {
                if (cardNo.startsWith(str(o, "prefix"))
                        && (best == null || str(o, "prefix").length() > str(best, "prefix").length())) {
                    best = o;
                }
            }
            if (best == null) {
                throw new Backend.ApiError("未能识别该银行卡，请核对卡号");
            }
            BankNameBean bean = new BankNameBean();
            bean.setBankName(str(best, "bankName"));
            bean.setCardType((int) num(best, "cardType"));
            return bean;
        });
    }

    /** The moving price: each tick sets state.goldPrice a little off the opening price and records it. */
    private static final class Quotes {
        final State state;
        final List<String> times = new ArrayList<>();
        final List<Double> prices = new ArrayList<>();
        final Random random = new Random();
        int step;

        Quotes(State state) {
            this.state = state;
            // The seeded history ends now, one point every 30 s (the quotes screen's refresh).
            List<JsonElement> history = list(state.seed, "priceHistory");
            long now = System.currentTimeMillis();
            for (int i = 0; i < history.size(); i++) {
                times.add(time(now - (history.size() - 1 - i) * 30000L));
                prices.add(history.get(i).getAsDouble());
            }
        }

        /** Moves the price: a slow swing around the opening price plus a little noise. */
        void tick() {
            step++;
            state.goldPrice = round2(opening(state) + 2.5 * Math.sin(step * 0.45) + (random.nextDouble() - 0.5) * 0.4);
            times.add(time(System.currentTimeMillis()));
            prices.add(state.goldPrice);
            if (prices.size() > HISTORY) {
                times.remove(0);
                prices.remove(0);
            }
        }
    }

    /** Price per gram the user buys at: the current gold price. */
    static double buyPrice(State state) {
        return state.goldPrice;
    }

    /** Price per gram the user sells at: the current gold price less the seeded spread. */
    static double sellPrice(State state) {
        return round2(state.goldPrice - num(state.seed, "sellSpread"));
    }

    /** The day's change against the opening (seeded) price, e.g. "0.25%" or "-0.12%". */
    static String floatPercentage(State state) {
        return String.format(Locale.ROOT, "%.2f%%", (state.goldPrice - opening(state)) / opening(state) * 100);
    }

    private static double opening(State state) {
        return num(state.seed, "goldPrice");
    }

    private static ProtocolBean protocol(JsonObject seed, String group, String type) throws Backend.ApiError {
        JsonObject texts = seed.getAsJsonObject(group);
        if (type == null || !texts.has(type)) {
            throw new Backend.ApiError("协议不存在");
        }
        ProtocolBean bean = new ProtocolBean();
        bean.setTitle(str(texts.getAsJsonObject(type), "title"));
        bean.setContent(str(texts.getAsJsonObject(type), "content"));
        return bean;
    }

    private static Set<String> users(Map<String, Set<String>> byKey, String key) {
        return byKey.computeIfAbsent(key, k -> new HashSet<>());
    }

    // ---- small helpers shared by the stand-in's area classes ----

    /** The seed array under the key, or an empty list. */
    static List<JsonElement> list(JsonObject o, String key) {
        List<JsonElement> list = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                list.add(e);
            }
        }
        return list;
    }

    /** Copies of the seed objects under the key, free to change. */
    static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : list(o, key)) {
            list.add(e.getAsJsonObject().deepCopy());
        }
        return list;
    }

    /** The first item that passes the test, or null. */
    static <T> T first(Iterable<T> items, Predicate<T> test) {
        for (T item : items) {
            if (test.test(item)) {
                return item;
            }
        }
        return null;
    }

    /** The value, or the refusal with the message when it is null. */
    static <T> T found(T value, String message) throws Backend.ApiError {
        if (value == null) {
            throw new Backend.ApiError(message);
        }
        return value;
    }

    /** The first item that passes the test, or the refusal with the message. */
    static <T> T find(Iterable<T> items, Predicate<T> test, String message) throws Backend.ApiError {
        return found(first(items, test), message);
    }

    /** The first object whose key equals the value, or the refusal with the message. */
    static JsonObject find(List<JsonObject> list, String key, String value, String message) throws Backend.ApiError {
        return find(list, o -> str(o, key).equals(value), message);
    }

    /** The object read as the type through JSON: a seed object or a bean into a bean with the same field names. */
    static <T> T convert(Object from, Class<T> type) {
        return GSON.fromJson(GSON.toJsonTree(from), type);
    }

    /** Each item read as the type, as {@link #convert} does. */
    static <T> List<T> convertAll(List<?> from, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Object o : from) {
            list.add(convert(o, type));
        }
        return list;
    }

    /** A string member, "" when absent or null. */
    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A number member, 0 when absent. */
    static double num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    static double round2(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static double round4(double v) {
        return Math.round(v * 10000) / 10000.0;
    }

    /** A number as plain text without trailing zeros, e.g. 30.0 → "30", 3.2 → "3.2". */
    static String plain(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** Money as text with two decimals, e.g. "452.30". */
    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** A time as the app's "yyyy-MM-dd HH:mm:ss" text. */
    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
