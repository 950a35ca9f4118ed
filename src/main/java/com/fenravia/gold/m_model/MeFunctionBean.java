/*
 * Pairs an int icon value with a function name for the user's own page.
 */
package com.fenravia.gold.m_model;

/**
 * 我的页面功能模块Bean
 */

public class MeFunctionBean {

    //功能图标
    private int imgPath;
    //功能名称
    private String funcName;

    /**
     * Takes the icon first and the name second, the opposite of HomeFunctionBean. There is no
     * no-arg constructor.
     */
    public MeFunctionBean(int imgPath, String funcName) {
        this.imgPath = imgPath;
        this.funcName = funcName;
    }

    public int getImgPath() {
        return imgPath;
    }

    public void setImgPath(int imgPath) {
        this.imgPath = imgPath;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }
}
