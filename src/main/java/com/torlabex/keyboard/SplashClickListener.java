/*
 * Forwards a splash-screen click to SplashActivity's disagree or agree handler, chosen by a final
 * mode and passed the stored activity and the clicked view.
 */
package com.torlabex.keyboard;

import android.view.View;

public final class SplashClickListener implements View.OnClickListener {
    public final int mode;
    public final SplashActivity activity;

    public SplashClickListener(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 picks onDisagreeClick; any other mode, negative or large, ends in
        // onAgreeClick.
        switch (mode) {
            case 0:
                SplashActivity.onDisagreeClick(activity, view);
                return;
            default:
                SplashActivity.onAgreeClick(activity, view);
                return;
        }
    }
}
