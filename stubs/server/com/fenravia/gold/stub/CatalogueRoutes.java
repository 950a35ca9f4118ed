/*
 * Registers GET routes on the Backend that answer straight from the seed JSON held in State, so
 * none of the code here changes catalogue data. Only the poster and gold bar list look at the
 * caller: the poster needs a signed-in user through requireUser, and the bar list asks state.user
 * for the cart counts. The product list keeps on-shelf products whose own category or that
 * category's parent equals the requested id, so a top-level id also gathers the products of its
 * second-level categories. Gold bar prices are worked out again on each request by barPrice from
 * ContentRoutes.buyPrice, so they follow the gold price without any stored value. product and
 * goldBar are package-level lookups that other route classes can call, and they refuse an unknown
 * id with an ApiError.
 */
package com.fenravia.gold.stub;

import com.fenravia.gold.m_model.BuyingGoldBarListBean;
import com.fenravia.gold.m_model.CustomLeftListBean;
import com.fenravia.gold.m_model.CustomSecondCategoryBean;
import com.fenravia.gold.m_model.GoldBarProductDetailBean;
import com.fenravia.gold.m_model.ProductDetailBean;
import com.fenravia.gold.m_model.ProductPosterBean;
import com.fenravia.gold.m_model.wxbean.CustomProductListBean;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in: the catalogue service. Custom-jewellery categories (two levels), products with
 * attribute groups, variants, images, price, weight, material, labour fee, stock and an
 * on/off-shelf state, product posters, and the gold bar kinds whose prices follow the current gold
 * price. The catalogue comes from seed.json ("categories", "products", "goldBars", "poster").
 */
final class CatalogueRoutes {

    private CatalogueRoutes() {
    }

    static void register(Backend backend) {
        State state = backend.state;
        JsonObject seed = state.seed;

        backend.route("GET", "/platform-api/gold/api/goldproduct/getCategory",
                req -> children(seed, "0", CustomLeftListBean.class));

        backend.route("GET", "/platform-api/gold/api/goldproduct/getSecondCategory",
                req -> children(seed, req.param("parentId"), CustomSecondCategoryBean.class));

        backend.route("GET", "/platform-api/gold/api/goldproduct/queryProduct", req -> {
            // The products on the shelf in the category, or in a second category under it.
            String category = req.param("categoryId");
            List<CustomProductListBean.ListBean> list = new ArrayList<>();
            for (JsonObject p : ContentRoutes.objects(seed, "products")) {
                String own = ContentRoutes.str(p, "productCategoryId");
                if (ContentRoutes.num(p, "isPutOn") == 1
                        && (own.equals(category) || parentOf(seed, own).equals(category))) {
                    CustomProductListBean.ListBean item = new CustomProductListBean.ListBean();
                    item.setProductId(ContentRoutes.str(p, "productId"));
                    item.setProductName(ContentRoutes.str(p, "productName"));
                    item.setProductImg(ContentRoutes.str(p, "productImg"));
                    item.setClassificationStr(ContentRoutes.str(p, "classificationStr"));
                    item.setMaterialQuality(ContentRoutes.str(p, "materialQuality"));
                    item.setProductWeight(ContentRoutes.plain(ContentRoutes.num(p, "productWeight")));
                    item.setPrice(ContentRoutes.money(ContentRoutes.num(p, "countPrice")));
                    list.add(item);
                }
            }
            CustomProductListBean bean = new CustomProductListBean();
            bean.setList(list);
            return bean;
        });

        backend.route("GET", "/platform-api/gold/api/goldproduct/info", req -> {
            JsonObject p = product(state, req.param("productId"));
            String productId = ContentRoutes.str(p, "productId");
            ProductDetailBean bean = new ProductDetailBean();
            bean.setProductName(ContentRoutes.str(p, "productName"));
            bean.setProductImg(ContentRoutes.str(p, "productImg"));
            bean.setProductThumbnail(ContentRoutes.str(p, "productThumbnail"));
            bean.setProductWeight(ContentRoutes.num(p, "productWeight"));
            bean.setIsPutOn((int) ContentRoutes.num(p, "isPutOn"));
            bean.setProductCategoryId(ContentRoutes.str(p, "productCategoryId"));
            bean.setMaterialQuality(ContentRoutes.str(p, "materialQuality"));
            bean.setCountPrice(ContentRoutes.num(p, "countPrice"));
            bean.setCotsPrice(ContentRoutes.num(p, "cotsPrice"));
            bean.setInventoryNum((int) ContentRoutes.num(p, "inventoryNum"));
            bean.setProductDesc(ContentRoutes.str(p, "productDesc"));
            List<List<ProductDetailBean.ProductTpListBean>> groups = new ArrayList<>();
            for (JsonObject attr : ContentRoutes.objects(p, "attrs")) {
                List<ProductDetailBean.ProductTpListBean> group = new ArrayList<>();
                int level = 0;
                for (JsonObject v : ContentRoutes.objects(attr, "values")) {
                    ProductDetailBean.ProductTpListBean value = new ProductDetailBean.ProductTpListBean();
                    value.setProductTpId(ContentRoutes.str(v, "productTpId"));
                    value.setProductId(productId);
                    value.setProductTpCategoryId(ContentRoutes.str(attr, "tpCategoryId"));
                    value.setTpCategoryName(ContentRoutes.str(attr, "tpCategoryName"));
                    value.setProductTpValue(ContentRoutes.str(v, "productTpValue"));
                    value.setProductTpImg(ContentRoutes.str(v, "productTpImg"));
                    value.setProductTpLevel(String.valueOf(++level));
                    group.add(value);
                }
                groups.add(group);
            }
            bean.setProductTpList(groups);
            List<ProductDetailBean.ProductTpExtendListBean> variants = new ArrayList<>();
            for (JsonObject s : ContentRoutes.objects(p, "skus")) {
                ProductDetailBean.ProductTpExtendListBean variant = new ProductDetailBean.ProductTpExtendListBean();
                variant.setProductTpExtendid(ContentRoutes.str(s, "productTpExtendid"));
                variant.setProductTpIds(ContentRoutes.str(s, "productTpIds"));
                variant.setProductTpExtendPrice(ContentRoutes.str(s, "productTpExtendPrice"));
                variant.setProductTpInventory((int) ContentRoutes.num(s, "productTpInventory"));
                variants.add(variant);
            }
            bean.setProductTpExtendList(variants);
            return bean;
        });

        backend.route("GET", "/platform-api/gold/api/goldproduct/get/custom/merchandise/posters", req -> {
            State.User user = state.requireUser(req);
            String variantId = req.param("productTpExtendId");
            for (JsonObject p : ContentRoutes.objects(seed, "products")) {
                for (JsonObject s : ContentRoutes.objects(p, "skus")) {
                    if (ContentRoutes.str(s, "productTpExtendid").equals(variantId)) {
                        JsonObject poster = seed.getAsJsonObject("poster");
                        ProductPosterBean bean = new ProductPosterBean();
                        bean.setAvatar(user.avatar);
                        bean.setNickname(user.nickname);
                        bean.setFestivalImg(ContentRoutes.str(poster, "festivalImg"));
                        bean.setMemberCode(ContentRoutes.str(poster, "memberCodeUrl") + user.id);
                        bean.setProductName(ContentRoutes.str(p, "productName"));
                        bean.setProductThumbnail(ContentRoutes.str(p, "productThumbnail"));
                        bean.setProductPrice(ContentRoutes.str(s, "productTpExtendPrice"));
                        bean.setProductWeight(ContentRoutes.plain(ContentRoutes.num(s, "weight")));
                        return bean;
                    }
                }
            }
            throw new Backend.ApiError("商品规格不存在");
        });

        backend.route("GET", "/platform-api/gold/api/gold/goldtrading/getBarSettingList", req -> {
            State.User user = state.user(req);
            List<BuyingGoldBarListBean.BarInfoBean.ListBean> list = new ArrayList<>();
            for (JsonObject b : ContentRoutes.objects(seed, "goldBars")) {
                if (ContentRoutes.num(b, "isEnabled") == 1) {
                    BuyingGoldBarListBean.BarInfoBean.ListBean item =
                            ContentRoutes.convert(b, BuyingGoldBarListBean.BarInfoBean.ListBean.class);
                    item.setBarPrice(barPrice(state, b));
                    item.setShopCarNum(ShopRoutes.cartNum(state, user, item.getGoldBarSettingId()));
                    list.add(item);
                }
            }
            BuyingGoldBarListBean.BarInfoBean info = new BuyingGoldBarListBean.BarInfoBean();
            info.setList(list);
            BuyingGoldBarListBean bean = new BuyingGoldBarListBean();
            bean.setBarInfo(info);
            bean.setShowPrice(ContentRoutes.money(ContentRoutes.buyPrice(state)));
            bean.setFloatX(ContentRoutes.floatPercentage(state));
            return bean;
        });

        backend.route("GET", "/platform-api/gold/api/gold/goldtrading/getInfo/{id}", req -> {
            JsonObject b = goldBar(state, req.pathParams.get("id"));
            GoldBarProductDetailBean bean = new GoldBarProductDetailBean();
            bean.setGoldBarName(ContentRoutes.str(b, "goldBarName"));
            bean.setBarImg(ContentRoutes.str(b, "barImg"));
            bean.setBarIntroduce(ContentRoutes.str(b, "barIntroduce"));
            bean.setWeight(ContentRoutes.plain(ContentRoutes.num(b, "weight")));
            bean.setInventoryNum((int) ContentRoutes.num(b, "inventoryNum"));
            bean.setPrice(barPrice(state, b));
            return bean;
        });
    }

    /** The seeded product with the id (a copy), or the refusal the app shows. */
    static JsonObject product(State state, String productId) throws Backend.ApiError {
        return ContentRoutes.find(ContentRoutes.objects(state.seed, "products"), "productId", productId, "商品不存在");
    }

    /** The seeded gold bar kind with the goldBarSettingId (a copy), or the refusal the app shows. */
    static JsonObject goldBar(State state, String goldBarSettingId) throws Backend.ApiError {
        return ContentRoutes.find(ContentRoutes.objects(state.seed, "goldBars"), "goldBarSettingId", goldBarSettingId, "金条不存在");
    }

    /** Price of one bar now: (gold price + labour cost per gram) × weight. */
    static double barPrice(State state, JsonObject bar) {
        return ContentRoutes.round2((ContentRoutes.buyPrice(state) + ContentRoutes.num(bar, "operatingCosts"))
                * ContentRoutes.num(bar, "weight"));
    }

    /** The categories under the parent, as the type. */
    private static <T> List<T> children(JsonObject seed, String parentId, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (JsonObject o : ContentRoutes.objects(seed, "categories")) {
            if (ContentRoutes.str(o, "parentId").equals(parentId)) {
                list.add(ContentRoutes.convert(o, type));
            }
        }
        return list;
    }

    /** The parent of a category id, "" when unknown. */
    private static String parentOf(JsonObject seed, String categoryId) {
        JsonObject category = ContentRoutes.first(ContentRoutes.objects(seed, "categories"),
                o -> ContentRoutes.str(o, "productCategoryId").equals(categoryId));
        return category == null ? "" : ContentRoutes.str(category, "parentId");
    }
}
