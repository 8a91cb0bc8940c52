/*
 * Forwards login-screen view clicks to one of ten static LoginActivity handlers, chosen by the
 * variant fixed at construction. Each call passes the stored activity and the clicked view. The
 * listener keeps no state of its own.
 */
package com.torlabex.keyboard;

import android.view.View;

/**
 * Click-listener adapter for LoginActivity static handlers.
 */
public final class LoginClickListener implements View.OnClickListener {

    /**
     * Values 0 to 8 select a specific handler. 9 and every other value, negatives included, reach
     * onQqLoginButtonClick.
     */
    public final int variant;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (variant) {
            case 0:
                LoginActivity.onBackClick(activity, v);
                return;
            case 1:
                LoginActivity.onWeChatLoginButtonClick(activity, v);
                return;
            case 2:
                LoginActivity.onWeChatLoginClick(activity, v);
                return;
            case 3:
                LoginActivity.onOneKeyLoginClick(activity, v);
                return;
            case 4:
                LoginActivity.onSendCodeClick(activity, v);
                return;
            case 5:
                LoginActivity.openUserAgreement(activity, v);
                return;
            case 6:
                LoginActivity.openPrivacyPolicy(activity, v);
                return;
            case 7:
                LoginActivity.onAgreeCheckClick(activity, v);
                return;
            case 8:
                LoginActivity.onQqLoginClick(activity, v);
                return;
            // Because the default catches every leftover value, no variant is ever ignored here.
            default:
                LoginActivity.onQqLoginButtonClick(activity, v);
                return;
        }
    }
}
