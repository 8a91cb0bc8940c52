/*
 * Routes clicks to static handlers that need only the clicked view, so no adapter or activity
 * reference is stored. The variant alone picks among RoleCateItemListAdapter, RoleSortAdapter,
 * OneKeyAuthBackClick and OneKeyAuthWxLoginClick.
 */
package com.torlabex.keyboard.adapter;

import android.view.View;

import com.torlabex.keyboard.login.OneKeyAuthBackClick;
import com.torlabex.keyboard.login.OneKeyAuthWxLoginClick;

/**
 * Click listener for static handlers that take only the clicked view.
 */
public final class StaticViewClickListener implements View.OnClickListener {

    public final int variant;

    public StaticViewClickListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onClick(View v) {
        switch (variant) {
            case 0:
                RoleCateItemListAdapter.onEmptyClick(v);
                return;
            case 1:
                RoleSortAdapter.onEmptyClick(v);
                return;
            case 2:
                OneKeyAuthBackClick.quitLoginOnBack(v);
                return;
            // Every variant other than 0 to 2 calls onWxLoginClick.
            default:
                OneKeyAuthWxLoginClick.onWxLoginClick(v);
                return;
        }
    }
}
