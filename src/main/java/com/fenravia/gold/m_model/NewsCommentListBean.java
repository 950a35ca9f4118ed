/*
 * Holds a list of news comments as a plain value holder. Each entry has author details, the
 * comment text, a creation time kept as unparsed text, and the praise state. No method does more
 * than store or return a field, so nothing is validated, converted or defaulted beyond Java's own
 * field defaults.
 */
package com.fenravia.gold.m_model;

import java.util.List;

/**
 * 资讯评论列表
 */
public class NewsCommentListBean {

    /**
     * Stays null until setList is called, because no empty list is created here; code that
     * iterates it has to allow for a missing list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * praise_points_num keeps its snake_case name, and so do its accessors.
     */
    public static class ListBean {

        private String commentId;
        private String avatar;
        private String nickname;
        private String content;
        private String createTime;
        /**
         * 0 is not praised by the current user, anything else praised.
         */
        private int isPraise;
        /**
         * Kept as an int, so it reads 0 when it was never set, and a missing count looks the same
         * as no praises at all.
         */
        private int praise_points_num;

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public int getPraise_points_num() {
            return praise_points_num;
        }

        public void setPraise_points_num(int praise_points_num) {
            this.praise_points_num = praise_points_num;
        }
    }
}
