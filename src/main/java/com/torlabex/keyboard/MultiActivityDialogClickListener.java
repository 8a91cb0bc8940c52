/*
 * Routes a dialog button press to one of eight static handlers spread over four activities, chosen
 * by an integer fixed at construction, so one listener class serves the dialogs of
 * StartVipBuyActivity, UserActivity, UserSubscribeActivity and VipBuyActivity.
 */
package com.torlabex.keyboard;

import android.content.DialogInterface;

public final class MultiActivityDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 6 each pick one handler, with even values giving an activity's first handler and
     * odd values its second; any other value, 7 or negative, reaches
     * VipBuyActivity.onSecondDialogClick.
     */
    public final int mode;

    public MultiActivityDialogClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No activity instance is stored, so each handler gets only the dialog and the pressed
        // button index that the framework supplies.
        switch (mode) {
            case 0:
                StartVipBuyActivity.onFirstDialogClick(dialog, which);
                return;
            case 1:
                StartVipBuyActivity.onSecondDialogClick(dialog, which);
                return;
            case 2:
                UserActivity.onFirstDialogClick(dialog, which);
                return;
            case 3:
                UserActivity.onSecondDialogClick(dialog, which);
                return;
            case 4:
                UserSubscribeActivity.onFirstDialogClick(dialog, which);
                return;
            case 5:
                UserSubscribeActivity.onSecondDialogClick(dialog, which);
                return;
            case 6:
                VipBuyActivity.onFirstDialogClick(dialog, which);
                return;
            default:
                VipBuyActivity.onSecondDialogClick(dialog, which);
                return;
        }
    }
}
