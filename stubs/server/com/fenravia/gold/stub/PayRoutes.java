package com.fenravia.gold.stub;

import com.fenravia.gold.m_model.CheckBankCardBean;
import com.fenravia.gold.m_model.CheckingSubMemberBean;
import com.fenravia.gold.m_model.PaymentSendCodeBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.SubmerInfoBean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

/**
 * Backend stand-in: the bank side. A plain stand-in for the bank payment service, which is billing:
 * binding the user's bank card (sub-merchant), signing it for quick payment with an SMS code
 * (printed to the log, never sent), and card payment of orders, which answers "not paid" unless a
 * test switches {@link #paid} on. Also the safe password: set, change and check.
 */
public final class PayRoutes {

    /**
     * Whether card payments go through. Off by default, so every order stays unpaid and the app
     * shows its payment failure; only tests switch it on.
     */
    public static volatile boolean paid = false;

    private PayRoutes() {
    }

    static void register(Backend backend) {
        State state = backend.state;
        Random random = new Random();

        backend.route("GET", "/platform-api/gold/api/gold/goldsigningrecord/querySigning",
                req -> MoneyRoutes.ledger(state, req).signings);

        backend.route("POST", "/platform-api/gold/api/gold/goldsigningrecord/checkingSms", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            if (ledger.card == null) {
                throw new Backend.ApiError("请先绑定银行卡");
            }
            String signingId = state.nextId();
            String orderNo = MoneyRoutes.orderNo(state, "QY");
            String code = String.format("%06d", random.nextInt(1000000));
            ledger.pendingSignings.put(signingId, new String[]{orderNo, code});
            System.out.println("[sms] signing code for " + ledger.card.getSubMerchantPhone() + ": " + code);
            PaymentSendCodeBean bean = new PaymentSendCodeBean();
            bean.setSigningId(signingId);
            bean.setOrderNo(orderNo);
            return bean;
        });

        backend.route("POST", "/platform-api/gold/api/gold/goldsigningrecord/signing", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            String signingId = req.param("signingId");
            String[] pending = signingId == null ? null : ledger.pendingSignings.get(signingId);
            if (pending == null || ledger.card == null || !pending[0].equals(req.param("orderNo"))) {
                throw new Backend.ApiError("签约信息已失效，请重新获取验证码");
            }
            if (!pending[1].equals(req.param("code"))) {
                throw new Backend.ApiError("验证码错误");
            }
            ledger.pendingSignings.remove(signingId);
            QuerySigningBean signing = new QuerySigningBean();
            signing.setSigningId(signingId);
            signing.setBankCard(ledger.card.getSubMerchantBankNo());
            signing.setBankName(ledger.card.getOpenBank());
            ledger.signings.add(signing);
            return "签约成功";
        });

        backend.route("POST", "/platform-api/gold/api/gold/goldsigningrecord/cardPay", req -> {
            State.User user = state.requireUser(req);
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, user);
            MoneyRoutes.checkPassword(ledger, req.param("password"));
            String signingId = req.param("signingId");
            QuerySigningBean card = ContentRoutes.find(ledger.signings, s -> s.getSigningId().equals(signingId), "请先验证银行卡");
            String orderId = req.param("orderId");
            int orderType = MoneyRoutes.integer(req.param("orderType"), 20);
            // The order is looked up first, so a wrong id is told apart from a refused payment.
            if (orderType == 21) {
                ShopRoutes.CustomOrder order = ShopRoutes.order(ledger, orderId);
                if (order.status != 0) {
                    throw new Backend.ApiError("订单已支付");
                }
                refuseUnlessPaid();
                ShopRoutes.settle(state, user, ledger, order, card);
            } else if (orderType == 22) {
                RepurchaseRoutes.RepoOrder order = RepurchaseRoutes.order(ledger, orderId);
                if (order.status != 8) {
                    throw new Backend.ApiError("订单无需支付");
                }
                refuseUnlessPaid();
                RepurchaseRoutes.settlePostage(order);
            } else {
                GoldRoutes.BarOrder order = ledger.barOrders.get(orderId);
                if (order == null || order.detail.getOrderType() != 0) {
                    throw new Backend.ApiError("订单不存在");
                }
                if (order.paid) {
                    throw new Backend.ApiError("订单已支付");
                }
                refuseUnlessPaid();
                GoldRoutes.settle(state, ledger, order);
            }
            return "支付成功";
        });

        backend.route("GET", "/platform-api/gold/api/my/assets/pwd/info", req ->
                MoneyRoutes.ledger(state, req).safePasswordMd5 != null);

        backend.route("POST", "/platform-api/api/wallet/walletaccount/forget", req -> {
            State.User user = state.requireUser(req);
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, user);
            String phone = req.param("phone");
            if (!user.phone.equals(phone)) {
                throw new Backend.ApiError("手机号与当前账号不一致");
            }
            String password = req.param("password");
            if (MoneyRoutes.empty(password)) {
                throw new Backend.ApiError("请输入新密码");
            }
            AccountRoutes.checkCode(state, phone, req.param("code"));
            ledger.safePasswordMd5 = md5(password);
            return "设置成功";
        });

        backend.route("POST", "/platform-api/api/wallet/walletaccount/update", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            String password = req.param("password");
            if (MoneyRoutes.empty(password)) {
                throw new Backend.ApiError("请输入新密码");
            }
            if (ledger.safePasswordMd5 == null) {
                throw new Backend.ApiError("请先设置安全密码");
            }
            if (!ledger.safePasswordMd5.equals(md5(req.param("oldPassword") == null ? "" : req.param("oldPassword")))) {
                throw new Backend.ApiError("原密码错误");
            }
            ledger.safePasswordMd5 = md5(password);
            return "修改成功";
        });

        backend.route("POST", "/platform-api/gold/api/my/assets/verify/payment/password", req -> {
            MoneyRoutes.checkPassword(MoneyRoutes.ledger(state, req), req.param("password"));
            return "验证成功";
        });

        backend.route("GET", "/platform-api/gold/api/gold/goldtrading/checkingSubMember", req -> {
            CheckingSubMemberBean bean = new CheckingSubMemberBean();
            bean.setResult(MoneyRoutes.ledger(state, req).card != null);
            return bean;
        });

        backend.route("GET", "/platform-api/gold/api/gold/goldsigningrecord/getCheckingInfo", req -> {
            CheckBankCardBean bean = new CheckBankCardBean();
            bean.setItem(!MoneyRoutes.ledger(state, req).signings.isEmpty());
            return bean;
        });

        backend.route("GET", "/platform-api/api/provider/submerchant/getInfo",
                req -> ContentRoutes.found(MoneyRoutes.ledger(state, req).card, "尚未绑定银行卡"));

        backend.route("POST", "/platform-api/api/provider/submerchant/bindCard", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            if (ledger.card != null) {
                throw new Backend.ApiError("已绑定银行卡");
            }
            ledger.card = card(state, req);
            return "绑定成功";
        });

        backend.route("POST", "/platform-api/api/provider/submerchant/updateBindCard", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            if (ledger.card == null) {
                throw new Backend.ApiError("尚未绑定银行卡");
            }
            if (ledger.card.getIsModify() != 0) {
                throw new Backend.ApiError("银行卡已修改过，不能再次修改");
            }
            ledger.card = card(state, req);
            ledger.card.setIsModify(MoneyRoutes.integer(req.param("isModify"), 1));
            // Signings were made for the old card: the new one must be verified again.
            ledger.signings.clear();
            ledger.pendingSignings.clear();
            return "修改成功";
        });
    }

    private static void refuseUnlessPaid() throws Backend.ApiError {
        if (!paid) {
            throw new Backend.ApiError("银行扣款未成功，订单未支付");
        }
    }

    /** The card in the request, after its SMS code (sent to the card's phone) checks out. */
    private static SubmerInfoBean card(State state, Backend.Request req) throws Backend.ApiError {
        String phone = req.param("subMerchantPhone");
        String bankNo = req.param("subMerchantBankNo") == null ? "" : req.param("subMerchantBankNo").replace(" ", "");
        if (MoneyRoutes.empty(req.param("subMerchantName")) || MoneyRoutes.empty(req.param("subMerchantIdCard"))
                || MoneyRoutes.empty(phone) || bankNo.isEmpty()) {
            throw new Backend.ApiError("请填写完整的银行卡信息");
        }
        AccountRoutes.checkCode(state, phone, req.param("code"));
        SubmerInfoBean card = new SubmerInfoBean();
        card.setUserName(req.param("subMerchantName"));
        card.setSubMerchantPhone(phone);
        card.setSubMerchantIdCard(req.param("subMerchantIdCard"));
        card.setSubMerchantBankNo(bankNo);
        card.setOpenBank(req.param("openBank"));
        card.setCardType(MoneyRoutes.integer(req.param("cardType"), 1));
        return card;
    }

    /** 32-character lower-case hex MD5 of the UTF-8 text, as the app's CommUtils.md5Decode32 makes it. */
    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
