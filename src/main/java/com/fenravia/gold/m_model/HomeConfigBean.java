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

    public void setGestureCustomization(GestureCustomizationBean gestureCustomization) {
        this.gestureCustomization = gestureCustomization;
    }

    public JewelryRecyclingBean getJewelryRecycling() {
        return jewelryRecycling;
    }

    public void setJewelryRecycling(JewelryRecyclingBean jewelryRecycling) {
        this.jewelryRecycling = jewelryRecycling;
    }

    public BullionTradingBean getBullionTrading() {
        return bullionTrading;
    }

    public void setBullionTrading(BullionTradingBean bullionTrading) {
        this.bullionTrading = bullionTrading;
    }

    public List<BasicInformationBean> getBasicInformation() {
        return basicInformation;
    }

    public void setBasicInformation(List<BasicInformationBean> basicInformation) {
        this.basicInformation = basicInformation;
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

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getEntranceDescribe() {
            return entranceDescribe;
        }

        public void setEntranceDescribe(String entranceDescribe) {
            this.entranceDescribe = entranceDescribe;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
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

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDetailedInformation() {
            return detailedInformation;
        }

        public void setDetailedInformation(String detailedInformation) {
            this.detailedInformation = detailedInformation;
        }
    }
}
