/*
 * Carries the result of an app update check: a boolean flag and a nested version record with a
 * name, a link, and a minimum and maximum version string. Neither class computes anything, so
 * callers read the flag and the record through the getters.
 */
package com.fenravia.gold.m_model;

/**
 * 是否更新Bean
 */

public class AppVersionBean {

    private boolean IsVersion;
    /**
     * Stays null until it is set, so callers should check it before reading the nested fields.
     */
    private VersionBean Version;

    public boolean isIsVersion() {
        return IsVersion;
    }

    public void setIsVersion(boolean IsVersion) {
        this.IsVersion = IsVersion;
    }

    public VersionBean getVersion() {
        return Version;
    }

    public void setVersion(VersionBean Version) {
        this.Version = Version;
    }

    public static class VersionBean {

        /**
         * Both version bounds are plain strings, and nothing here parses or compares them.
         */
        private String MinVersionNum;
        private String MaxVersionNum;
        private String Name;
        private String LinkUrl;

        public String getMinVersionNum() {
            return MinVersionNum;
        }

        public void setMinVersionNum(String MinVersionNum) {
            this.MinVersionNum = MinVersionNum;
        }

        public String getMaxVersionNum() {
            return MaxVersionNum;
        }

        public void setMaxVersionNum(String MaxVersionNum) {
            this.MaxVersionNum = MaxVersionNum;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }

        public void setLinkUrl(String LinkUrl) {
            this.LinkUrl = LinkUrl;
        }

    }
}
