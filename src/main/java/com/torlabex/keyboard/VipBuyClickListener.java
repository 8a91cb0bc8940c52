package com.torlabex.keyboard;

import android.view.View;

public final class VipBuyClickListener implements View.OnClickListener {
    public final int mode;
    public final VipBuyActivity activity;

    public VipBuyClickListener(VipBuyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 5 each map to one handler; any other value, including negatives, falls to
        // onWxPayClick. Adding a handler therefore needs an explicit case above default.
        switch (mode) {
            case 0:
                VipBuyActivity.onBackClick(activity, view);
                return;
            case 1:
                VipBuyActivity.onPayClick(activity, view);
                return;
            case 2:
                VipBuyActivity.onPayWayChangeClick(activity, view);
                return;
            case 3:
                VipBuyActivity.onUserAgreementClick(activity, view);
                return;
            case 4:
                VipBuyActivity.onRenewalAgreementClick(activity, view);
                return;
            case 5:
                VipBuyActivity.onAlipayClick(activity, view);
                return;
            default:
                VipBuyActivity.onWxPayClick(activity, view);
                return;
        }
    }
}
