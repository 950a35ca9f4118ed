package com.fenravia.gold.m_model;

/**预售商品详情
 *
 *
 */

public class StoreAdvanceBean {


}
