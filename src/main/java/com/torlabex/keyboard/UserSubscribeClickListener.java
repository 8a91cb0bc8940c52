/*
 * Forwards a click on the subscription screen to one of three static UserSubscribeActivity
 * handlers, chosen by a mode fixed at construction.
 */
package com.torlabex.keyboard;

import android.view.View;

public final class UserSubscribeClickListener implements View.OnClickListener {
    /**
     * The mode is final, so a given listener always dispatches to the same handler, and separate
     * buttons need separate instances.
     */
    public final int mode;
    /**
     * This is passed unchanged as the first argument to the chosen handler.
     */
    public final UserSubscribeActivity activity;

    public UserSubscribeClickListener(UserSubscribeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 and 1 pick their own handlers; every other value, including negatives or
        // anything above 2, goes to onSubscribeClick.
        switch (mode) {
            case 0:
                UserSubscribeActivity.onBackClick(activity, view);
                return;
            case 1:
                UserSubscribeActivity.onCopyUserIdClick(activity, view);
                return;
            default:
                UserSubscribeActivity.onSubscribeClick(activity, view);
                return;
        }
    }
}
