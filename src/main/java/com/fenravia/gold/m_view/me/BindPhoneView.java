package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 绑定手机
 */
public interface BindPhoneView extends BaseView {
}
