package com.fenravia.gold.m_model;

/**
 * 发送验证码. sendVerifyCode is never called and no caller reads its reply, so this bean holds no
 * fields.
 */
public class SendMessageBean {
}
