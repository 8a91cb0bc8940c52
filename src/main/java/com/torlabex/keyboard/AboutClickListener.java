/*
 * Forwards a click to one of four static AboutActivity handlers and passes along the stored
 * activity and the clicked view. The index fixed at construction picks the handler, so one class
 * can serve several views.
 */
package com.torlabex.keyboard;

import android.view.View;

/** Routes clicks to the AboutActivity handler selected by the case index. */
public final class AboutClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final int caseIndex;

    public AboutClickListener(AboutActivity activity, int index) {
        this.activity = activity;
        this.caseIndex = index;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                AboutActivity.onBackClick(activity, view);
                break;
            case 1:
                AboutActivity.onAgreementClick(activity, view);
                break;
            case 2:
                AboutActivity.onPrivacyPolicyClick(activity, view);
                break;
            // Any index other than 0, 1 or 2, negatives included, lands here.
            default:
                AboutActivity.onAlgorithmClick(activity, view);
        }
    }
}
