package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 验证密码
 */
public interface VerifyPasswordView extends BaseView {
}
