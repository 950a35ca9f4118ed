package com.fenravia.gold.m_model;

/** 商城首页
 *  分类明细
 */

public class StoreBean {


}
