package com.torlabex.keyboard;

import android.content.DialogInterface;

public final class UserActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final UserActivity activity;

    public UserActivityDialogClickListener(UserActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 goes to onDeleteAccountConfirm; any other value goes to onLogoutConfirm. The held
        // activity is passed along with the dialog and button.
        switch (mode) {
            case 0:
                UserActivity.onDeleteAccountConfirm(activity, dialog, which);
                return;
            default:
                UserActivity.onLogoutConfirm(activity, dialog, which);
                return;
        }
    }
}
