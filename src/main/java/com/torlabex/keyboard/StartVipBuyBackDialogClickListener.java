/*
 * Forwards a click inside a VipBuyBackDialog to one of two static StartVipBuyActivity handlers,
 * passing both the activity and the dialog.
 */
package com.torlabex.keyboard;

import android.view.View;

public final class StartVipBuyBackDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final StartVipBuyActivity activity;
    public final VipBuyBackDialog dialog;

    /**
     * Argument order alone sets the mode: dialog first gives 0 and runs onFirstBackDialogClick.
     */
    public StartVipBuyBackDialogClickListener(VipBuyBackDialog dialog, StartVipBuyActivity activity) {
        this.mode = 0;
        this.dialog = dialog;
        this.activity = activity;
    }

    /**
     * Activity first gives 1 and runs onSecondBackDialogClick, so swapping the arguments at a call
     * site silently changes which handler runs.
     */
    public StartVipBuyBackDialogClickListener(StartVipBuyActivity activity, VipBuyBackDialog dialog) {
        this.mode = 1;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                StartVipBuyActivity.onFirstBackDialogClick(activity, dialog, view);
                return;
            default:
                StartVipBuyActivity.onSecondBackDialogClick(activity, dialog, view);
                return;
        }
    }
}
