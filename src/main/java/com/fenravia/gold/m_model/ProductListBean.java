/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.fenravia.gold.m_model;

public class ProductListBean {
}
