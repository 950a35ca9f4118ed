package com.fenravia.gold.m_model;

/**
 * 商品详情
 */

public class StoreDetailBean {
}
