/*
 * An empty type: it has no fields and only the default constructor.
 */
package com.fenravia.gold.m_model;

public class MineInfoBean {
}
