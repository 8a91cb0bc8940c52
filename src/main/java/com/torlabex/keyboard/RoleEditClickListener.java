/*
 * Dispatches clicks on the role editing screen to one of three static RoleEditActivity handlers,
 * passing the stored activity and the clicked view.
 */
package com.torlabex.keyboard;

import android.view.View;

/**
 * Click-listener adapter for RoleEditActivity static handlers.
 */
public final class RoleEditClickListener implements View.OnClickListener {

    public final int variant;
    public final RoleEditActivity activity;

    public RoleEditClickListener(RoleEditActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (variant) {
            case 0:
                RoleEditActivity.onBackClicked(activity, v);
                return;
            case 1:
                RoleEditActivity.onToRoleClicked(activity, v);
                return;
            // Every variant other than 0 and 1 runs onSaveClicked, so a wrong value triggers a
            // save instead of doing nothing.
            default:
                RoleEditActivity.onSaveClicked(activity, v);
                return;
        }
    }
}
