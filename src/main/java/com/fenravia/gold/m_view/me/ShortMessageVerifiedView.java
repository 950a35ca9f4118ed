/*
 * SMS code sending has its own failure callback apart from onFailure; card binding and card
 * updating each report success as plain text.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;

public interface ShortMessageVerifiedView extends BaseView {

    void onSendShortMessageSuccess(String msg);

    void onSendCodeFailure(String msg);

    void onBindCardSuccess(String msg);

    void onUpdateCardSuccess(String msg);

    void onFailure(String msg);
}
