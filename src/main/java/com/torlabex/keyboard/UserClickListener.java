/*
 * Forwards a click on the user screen to one of four static UserActivity handlers, chosen by the
 * mode stored at construction, and passes the activity along with the clicked view.
 */
package com.torlabex.keyboard;

import android.view.View;

public final class UserClickListener implements View.OnClickListener {
    /**
     * The mode is final, so each button needs its own listener built with its own value.
     */
    public final int mode;
    /**
     * This is the first argument to every handler and is the only link the static methods have to
     * the screen.
     */
    public final UserActivity activity;

    public UserClickListener(UserActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 2 each select one handler; every other value, including negatives, reaches
        // onCopyUserIdClick.
        switch (mode) {
            case 0:
                UserActivity.onBackClick(activity, view);
                return;
            case 1:
                UserActivity.onLogoutClick(activity, view);
                return;
            case 2:
                UserActivity.onDeleteAccountClick(activity, view);
                return;
            default:
                UserActivity.onCopyUserIdClick(activity, view);
                return;
        }
    }
}
