package com.fenravia.gold.m_model;

/**
 * One title tab of the repurchase order screen. It is built on the client and never parsed from a
 * reply.
 */
public class NewsClassBean {

    private String className;
    /**
     * Whether this tab is highlighted. The screen clears every tab before selecting one.
     */
    private boolean selected;

    public NewsClassBean(String className, boolean selected) {
        this.className = className;
        this.selected = selected;
    }

    public String getClassName() {
        return className;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
