/*
 * Plain data holder for one gold result view, grouped into three nested beans for early detection,
 * order information and molten gold detection. The outer class only holds references to them.
 * Nothing is checked or converted here: numbers and text stay exactly as they were set. Each
 * nested reference stays null until its setter is called, so readers must check before going
 * deeper.
 */
package com.fenravia.gold.m_model;

public class ViewGoldResultInfoBean {

    /**
     * Null until set. A caller must null-check it before reading initialCheckWeight or
     * initialCheckPurity.
     */
    private EarlyDetectionInformationBean earlyDetectionInformation;
    private OrderInformationBean orderInformation;
    private MoltenGoldDetectionBean moltenGoldDetection;

    public EarlyDetectionInformationBean getEarlyDetectionInformation() {
        return earlyDetectionInformation;
    }

    public void setEarlyDetectionInformation(EarlyDetectionInformationBean earlyDetectionInformation) {
        this.earlyDetectionInformation = earlyDetectionInformation;
    }

    public OrderInformationBean getOrderInformation() {
        return orderInformation;
    }

    public void setOrderInformation(OrderInformationBean orderInformation) {
        this.orderInformation = orderInformation;
    }

    public MoltenGoldDetectionBean getMoltenGoldDetection() {
        return moltenGoldDetection;
    }

    public void setMoltenGoldDetection(MoltenGoldDetectionBean moltenGoldDetection) {
        this.moltenGoldDetection = moltenGoldDetection;
    }

    /**
     * Pairs a numeric weight with a purity kept as text.
     */
    public static class EarlyDetectionInformationBean {

        /**
         * As a primitive double it defaults to 0.0, so a weight that was never set cannot be told
         * apart from a real 0.
         */
        private double initialCheckWeight;
        /**
         * Kept as a String, so any text is accepted and nothing here checks its format.
         */
        private String initialCheckPurity;

        public double getInitialCheckWeight() {
            return initialCheckWeight;
        }

        public void setInitialCheckWeight(double initialCheckWeight) {
            this.initialCheckWeight = initialCheckWeight;
        }

        public String getInitialCheckPurity() {
            return initialCheckPurity;
        }

        public void setInitialCheckPurity(String initialCheckPurity) {
            this.initialCheckPurity = initialCheckPurity;
        }
    }

    /**
     * Carries an estimated weight as a double next to a text name. Both are plain fields with no
     * rules attached.
     */
    public static class OrderInformationBean {

        /**
         * Defaults to 0.0 when never set, the same as in EarlyDetectionInformationBean.
         */
        private double estimatedGoldWeight;
        private String recoveryName;

        public double getEstimatedGoldWeight() {
            return estimatedGoldWeight;
        }

        public void setEstimatedGoldWeight(double estimatedGoldWeight) {
            this.estimatedGoldWeight = estimatedGoldWeight;
        }

        public String getRecoveryName() {
            return recoveryName;
        }

        public void setRecoveryName(String recoveryName) {
            this.recoveryName = recoveryName;
        }
    }

    /**
     * All three values are Strings, unlike the double weights in the other two nested beans. Code
     * that needs arithmetic must parse them itself and handle text that is empty or not a number.
     */
    public  static class MoltenGoldDetectionBean {

        private String purificationWeight;
        private String meltingGoldPurity;
        private String meltingGoldWeight;

        public String getPurificationWeight() {
            return purificationWeight;
        }

        public void setPurificationWeight(String purificationWeight) {
            this.purificationWeight = purificationWeight;
        }

        public String getMeltingGoldPurity() {
            return meltingGoldPurity;
        }

        public void setMeltingGoldPurity(String meltingGoldPurity) {
            this.meltingGoldPurity = meltingGoldPurity;
        }

        public String getMeltingGoldWeight() {
            return meltingGoldWeight;
        }

        public void setMeltingGoldWeight(String meltingGoldWeight) {
            this.meltingGoldWeight = meltingGoldWeight;
        }
    }
}
