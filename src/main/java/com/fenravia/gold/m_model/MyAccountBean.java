/*
 * Holds the wallet summary. The nested entity carries the available balance, the amount already
 * withdrawn and the payment password text. Both classes are Serializable so the whole object can
 * travel in an Intent extra.
 */
package com.fenravia.gold.m_model;

import java.io.Serializable;

/**
 * 我的账户. Serializable because MyAccountActivity passes it to WithdrawActivity under "data".
 */
public class MyAccountBean implements Serializable {

    /**
     * The nested type must stay Serializable too. Otherwise, writing the outer object into an
     * Intent extra fails at runtime.
     */
    private WalletAccountEntityBean walletAccountEntity;

    public WalletAccountEntityBean getWalletAccountEntity() {
        return walletAccountEntity;
    }

    public void setWalletAccountEntity(WalletAccountEntityBean walletAccountEntity) {
        this.walletAccountEntity = walletAccountEntity;
    }

    /**
     * password is only tested for emptiness: an empty one means no payment password is set.
     */
    public static class WalletAccountEntityBean implements Serializable {

        /**
         * Primitive doubles, so an absent balance or withdrawn amount reads 0.0.
         */
        private double availableAccount;
        private double alreadyPresented;
        /**
         * An absent key leaves this null rather than empty, so an emptiness test must also cover
         * null.
         */
        private String password;

        public double getAvailableAccount() {
            return availableAccount;
        }

        public void setAvailableAccount(double availableAccount) {
            this.availableAccount = availableAccount;
        }

        public double getAlreadyPresented() {
            return alreadyPresented;
        }

        public void setAlreadyPresented(double alreadyPresented) {
            this.alreadyPresented = alreadyPresented;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
