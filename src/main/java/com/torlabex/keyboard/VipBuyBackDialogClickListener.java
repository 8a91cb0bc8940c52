/*
 * Forwards a click inside a VipBuyBackDialog to one of two static VipBuyActivity handlers, passing
 * both the activity and the dialog.
 */
package com.torlabex.keyboard;

import android.view.View;

public final class VipBuyBackDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final VipBuyActivity activity;
    public final VipBuyBackDialog dialog;

    /**
     * Argument order alone sets the mode: dialog first gives 0 and runs onFirstBackDialogClick.
     */
    public VipBuyBackDialogClickListener(VipBuyBackDialog dialog, VipBuyActivity activity) {
        this.mode = 0;
        this.dialog = dialog;
        this.activity = activity;
    }

    /**
     * Activity first gives 1 and runs onSecondBackDialogClick, so swapping the arguments at a call
     * site changes the handler without any error.
     */
    public VipBuyBackDialogClickListener(VipBuyActivity activity, VipBuyBackDialog dialog) {
        this.mode = 1;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                VipBuyActivity.onFirstBackDialogClick(activity, dialog, view);
                return;
            default:
                VipBuyActivity.onSecondBackDialogClick(activity, dialog, view);
                return;
        }
    }
}
