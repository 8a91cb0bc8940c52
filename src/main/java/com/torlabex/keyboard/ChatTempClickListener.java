/*
 * Forwards a click to one of four static ChatTempActivity handlers with the stored activity and
 * the clicked view. The handler is chosen by the index given at construction, so the same class
 * can be attached to several views.
 */
package com.torlabex.keyboard;

import android.view.View;

/** Routes clicks to the ChatTempActivity handler selected by the case index. */
public final class ChatTempClickListener implements View.OnClickListener {
    public final ChatTempActivity activity;
    public final int caseIndex;

    public ChatTempClickListener(ChatTempActivity activity, int index) {
        this.activity = activity;
        this.caseIndex = index;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                ChatTempActivity.onBackClick(activity, view);
                break;
            case 1:
                ChatTempActivity.onCopyGreetingClick(activity, view);
                break;
            case 2:
                ChatTempActivity.onCopyTiredClick(activity, view);
                break;
            // Indices other than 0, 1 and 2 all call onCopyWashClick.
            default:
                ChatTempActivity.onCopyWashClick(activity, view);
        }
    }
}
