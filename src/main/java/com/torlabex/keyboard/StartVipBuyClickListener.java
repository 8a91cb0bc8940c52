/*
 * Forwards clicks on the VIP purchase start screen to one of seven static StartVipBuyActivity
 * handlers, chosen by the mode passed in with the activity.
 */
package com.torlabex.keyboard;

import android.view.View;

public final class StartVipBuyClickListener implements View.OnClickListener {
    /**
     * The value is final, so each instance keeps the handler it was built for; for example, a
     * listener built with 2 always calls onPayWayChangeClick.
     */
    public final int mode;
    /**
     * Each static handler receives this as its first argument, which tells it which activity
     * instance the click belongs to.
     */
    public final StartVipBuyActivity activity;

    public StartVipBuyClickListener(StartVipBuyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 5 each pick one handler; every other value, including negatives, lands on
        // onWxPayClick. A new handler needs its own case before default.
        switch (mode) {
            case 0:
                StartVipBuyActivity.onBackClick(activity, view);
                return;
            case 1:
                StartVipBuyActivity.onPayClick(activity, view);
                return;
            case 2:
                StartVipBuyActivity.onPayWayChangeClick(activity, view);
                return;
            case 3:
                StartVipBuyActivity.onUserAgreementClick(activity, view);
                return;
            case 4:
                StartVipBuyActivity.onRenewalAgreementClick(activity, view);
                return;
            case 5:
                StartVipBuyActivity.onAlipayClick(activity, view);
                return;
            default:
                StartVipBuyActivity.onWxPayClick(activity, view);
                return;
        }
    }
}
