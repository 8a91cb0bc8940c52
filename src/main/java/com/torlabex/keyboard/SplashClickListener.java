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
        // Only 0 picks onFirstViewClick; any other mode, negative or large, ends in
        // onSecondViewClick.
        switch (mode) {
            case 0:
                SplashActivity.onFirstViewClick(activity, view);
                return;
            default:
                SplashActivity.onSecondViewClick(activity, view);
                return;
        }
    }
}
