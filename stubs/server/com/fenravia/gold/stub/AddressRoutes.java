package com.fenravia.gold.stub;

import com.fenravia.gold.m_model.AddressListBean;
import com.fenravia.gold.m_model.ObtainPostFeeBean;

/**
 * Backend stand-in: the mall's delivery address book of the signed-in user (list, default, add,
 * edit, delete) and the postage to an address, which goes by its province (seed-trade.json
 * "postage").
 */
final class AddressRoutes {

    private AddressRoutes() {
    }

    static void register(Backend backend) {
        State state = backend.state;

        backend.route("GET", "/platform-api/api/mall/address/app/getAddressList",
                req -> MoneyRoutes.ledger(state, req).addresses);

        backend.route("GET", "/platform-api/api/mall/address/app/getDefaultAddress",
                req -> defaultAddress(MoneyRoutes.ledger(state, req)));

        backend.route("POST", "/platform-api/api/mall/address/app/setAddressDefault", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            AddressListBean chosen = address(ledger, req.param("addressId"));
            for (AddressListBean a : ledger.addresses) {
                a.setIsDefault(a == chosen ? 1 : 0);
            }
            return "设置成功";
        });

        backend.route("POST", "/platform-api/api/mall/address/app/insertAddress", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            AddressListBean a = new AddressListBean();
            a.setAddressId(state.nextId());
            fill(a, req);
            // The first address is the default whatever the flag says.
            boolean isDefault = "1".equals(req.param("isDefault")) || ledger.addresses.isEmpty();
            if (isDefault) {
                for (AddressListBean other : ledger.addresses) {
                    other.setIsDefault(0);
                }
            }
            a.setIsDefault(isDefault ? 1 : 0);
            ledger.addresses.add(a);
            return a;
        });

        backend.route("POST", "/platform-api/api/mall/address/app/updateAddress", req -> {
            AddressListBean a = address(MoneyRoutes.ledger(state, req), req.param("addressId"));
            fill(a, req);
            return a;
        });

        backend.route("POST", "/platform-api/api/mall/address/app/deleteAddress", req -> {
            MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(state, req);
            AddressListBean a = address(ledger, req.param("addressId"));
            ledger.addresses.remove(a);
            // The book keeps a default while it has addresses.
            if (a.getIsDefault() == 1 && !ledger.addresses.isEmpty()) {
                ledger.addresses.get(0).setIsDefault(1);
            }
            return a;
        });

        backend.route("POST", "/platform-api/gold/api/goldproduct/obtionPostage", req -> {
            AddressListBean a = address(MoneyRoutes.ledger(state, req), req.param("addressId"));
            ObtainPostFeeBean bean = new ObtainPostFeeBean();
            bean.setPostage(ContentRoutes.money(MoneyRoutes.postage(state, a.getProvince())));
            return bean;
        });
    }

    /** The user's address with the id, or the refusal the app shows. */
    static AddressListBean address(MoneyRoutes.Ledger ledger, String addressId) throws Backend.ApiError {
        return ContentRoutes.find(ledger.addresses, a -> a.getAddressId().equals(addressId), "收货地址不存在");
    }

    /** The default address, or null when the book is empty. */
    static AddressListBean defaultAddress(MoneyRoutes.Ledger ledger) {
        return ContentRoutes.first(ledger.addresses, a -> a.getIsDefault() == 1);
    }

    /** Copies the sent fields into the address; the receiver, phone, province and street are required. */
    private static void fill(AddressListBean a, Backend.Request req) throws Backend.ApiError {
        String receiver = req.param("receiver");
        String phone = req.param("receiverPhone");
        String province = req.param("province");
        String street = req.param("address");
        if (MoneyRoutes.empty(receiver) || MoneyRoutes.empty(phone)
                || MoneyRoutes.empty(province) || MoneyRoutes.empty(street)) {
            throw new Backend.ApiError("请填写完整的收货信息");
        }
        a.setReceiver(receiver);
        a.setReceiverPhone(phone);
        a.setProvince(province);
        a.setCity(req.param("city"));
        a.setArea(req.param("area"));
        a.setAddress(street);
    }
}
