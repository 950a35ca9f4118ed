package com.fenravia.gold.m_model;

import java.util.List;

/**
 * 首页配置: the three entrance cards and the basic information rows. A card that is null is left
 * hidden.
 */
public class HomeConfigBean {

    /**
     * 定制珠宝
     */
    private GestureCustomizationBean gestureCustomization;
    /**
     * 寄售黄金
     */
    private JewelryRecyclingBean jewelryRecycling;
    /**
     * 购买黄金
     */
    private BullionTradingBean bullionTrading;
    private List<BasicInformationBean> basicInformation;

    public GestureCustomizationBean getGestureCustomization() {
        return gestureCustomization;
    }

    public JewelryRecyclingBean getJewelryRecycling() {
        return jewelryRecycling;
    }

    public BullionTradingBean getBullionTrading() {
        return bullionTrading;
    }

    public List<BasicInformationBean> getBasicInformation() {
        return basicInformation;
    }

    /**
     * Fields shared by the three entrance cards.
     */
    public static class EntranceBean {

        private String title;
        private String subtitle;
        private String describe;
        /**
         * Text of the card's button.
         */
        private String entranceDescribe;
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getDescribe() {
            return describe;
        }

        public String getEntranceDescribe() {
            return entranceDescribe;
        }

        public String getIcon() {
            return icon;
        }
    }

    public static class GestureCustomizationBean extends EntranceBean {
    }

    public static class JewelryRecyclingBean extends EntranceBean {
    }

    public static class BullionTradingBean extends EntranceBean {
    }

    /**
     * detailedInformation is HTML shown by WebViewActivity when the row is tapped.
     */
    public static class BasicInformationBean {

        private String title;
        private String icon;
        private String detailedInformation;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getDetailedInformation() {
            return detailedInformation;
        }
    }
}
