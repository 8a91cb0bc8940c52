/*
 * Forwards a click to one of four static AddKeyboardActivity handlers with the stored activity and
 * the clicked view. The index chosen at construction decides which handler runs, so one listener
 * class can back several controls.
 */
package com.torlabex.keyboard;

import android.view.View;

/** Routes clicks to the AddKeyboardActivity handler selected by the case index. */
public final class AddKeyboardClickListener implements View.OnClickListener {
    public final AddKeyboardActivity activity;
    public final int caseIndex;

    public AddKeyboardClickListener(AddKeyboardActivity activity, int index) {
        this.activity = activity;
        this.caseIndex = index;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                AddKeyboardActivity.onBackClicked(activity, view);
                break;
            case 1:
                AddKeyboardActivity.onInputSettingsClicked(activity, view);
                break;
            case 2:
                AddKeyboardActivity.onSelectKeyboardClicked(activity, view);
                break;
            // Every index outside 0 to 2, such as 3 or -1, calls onFloatBallClicked.
            default:
                AddKeyboardActivity.onFloatBallClicked(activity, view);
        }
    }
}
