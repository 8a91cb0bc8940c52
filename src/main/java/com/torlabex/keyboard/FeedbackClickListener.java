/*
 * Forwards a click to FeedbackActivity's back or submit handler with the stored activity and the
 * clicked view, chosen by the index given at construction.
 */
package com.torlabex.keyboard;

import android.view.View;

/** Routes clicks to the FeedbackActivity handler selected by the case index. */
public final class FeedbackClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;
    public final int caseIndex;

    public FeedbackClickListener(FeedbackActivity activity, int index) {
        this.activity = activity;
        this.caseIndex = index;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                FeedbackActivity.onBackClick(activity, view);
                break;
            // Only index 0 goes back; every other value, such as 1 or 5, calls onSubmitClick.
            default:
                FeedbackActivity.onSubmitClick(activity, view);
        }
    }
}
