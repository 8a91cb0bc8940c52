/*
 * Forwards a view click to one of two static SearchActivity handlers, chosen by a mode fixed at
 * construction.
 */
package com.torlabex.keyboard;

import android.view.View;

public final class SearchActivityClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * This is passed as the first argument to whichever static handler runs, so that handler knows
     * which instance was clicked.
     */
    public final SearchActivity activity;

    public SearchActivityClickListener(SearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 goes to onBackClick; any other value, including negatives, falls
        // through to onSearchClick.
        switch (mode) {
            case 0:
                SearchActivity.onBackClick(activity, view);
                return;
            default:
                SearchActivity.onSearchClick(activity, view);
                return;
        }
    }
}
