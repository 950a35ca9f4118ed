/*
 * Holds a news detail reply. The current user's collect and praise flags sit at the top level. The
 * article is in a nested entity with its title, time, content, source and two counts. Each flag
 * and its matching count are separate fields with independent setters, so changing one leaves the
 * other as it was.
 */
package com.fenravia.gold.m_model;

/**
 * 资讯详情. collection and praise are the current user's flags: 0 is off, anything else on.
 */
public class InformationDetailsBean {

    /**
     * Primitive int, so an absent flag reads 0, the same as off.
     */
    private int collection;
    private int praise;
    private InformationMainEntityBean informationMainEntity;

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public InformationMainEntityBean getInformationMainEntity() {
        return informationMainEntity;
    }

    public void setInformationMainEntity(InformationMainEntityBean informationMainEntity) {
        this.informationMainEntity = informationMainEntity;
    }

    public static class InformationMainEntityBean {

        private String infoTitle;
        /**
         * Time kept as text as sent. No date parsing happens here.
         */
        private String createTime;
        private String infoContent;
        /**
         * 0 is original, any other value is reposted.
         */
        private int sourceFrom;
        /**
         * praisePointsNum and collectionNum are totals over all users, unlike the per-user flags
         * above. Nothing here keeps them in step with those flags.
         */
        private int praisePointsNum;
        private int collectionNum;

        public String getInfoTitle() {
            return infoTitle;
        }

        public void setInfoTitle(String infoTitle) {
            this.infoTitle = infoTitle;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getInfoContent() {
            return infoContent;
        }

        public void setInfoContent(String infoContent) {
            this.infoContent = infoContent;
        }

        public int getSourceFrom() {
            return sourceFrom;
        }

        /**
         * Any non-zero value counts as reposted, not only 1.
         */
        public void setSourceFrom(int sourceFrom) {
            this.sourceFrom = sourceFrom;
        }

        public int getPraisePointsNum() {
            return praisePointsNum;
        }

        public void setPraisePointsNum(int praisePointsNum) {
            this.praisePointsNum = praisePointsNum;
        }

        public int getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(int collectionNum) {
            this.collectionNum = collectionNum;
        }
    }
}
