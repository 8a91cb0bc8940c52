/*
 * Forwards a view click to one of two static SexSettingActivity handlers, chosen by the mode given
 * at construction.
 */
package com.torlabex.keyboard;

import android.view.View;

public final class SexSettingClickListener implements View.OnClickListener {
    /**
     * The field is final, so each instance always calls the same handler, and a screen that needs
     * both actions has to build two listeners.
     */
    public final int mode;
    public final SexSettingActivity activity;

    public SexSettingClickListener(SexSettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 selects onBackClick; every other value, not just 1, reaches
        // onSexSelectClick through the default branch.
        switch (mode) {
            case 0:
                SexSettingActivity.onBackClick(activity, view);
                return;
            default:
                SexSettingActivity.onSexSelectClick(activity, view);
                return;
        }
    }
}
