/*
 * Pairs a home screen function name with an int icon value.
 */
package com.fenravia.gold.m_model;

/**
 * 首页功能模块Bean
 */

public class HomeFunctionBean {

    //功能名称
    private String funcName;

    //功能图标
    private int img;

    //构造方法
    public HomeFunctionBean() {
    }

    /**
     * Takes the name first and the icon second, the reverse of MeFunctionBean's constructor. The
     * no-arg form leaves funcName null and img 0.
     */
    public HomeFunctionBean(String funcName, int img) {
        this.funcName = funcName;
        this.img = img;
    }

    //get、set方法
    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
