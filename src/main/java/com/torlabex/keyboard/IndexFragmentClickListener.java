/*
 * Forwards a view click to one of eight static IndexTwoFragment handlers, chosen by an integer
 * fixed at construction, so one class can serve several buttons on the fragment. Each handler
 * receives the stored fragment and the clicked view. Nothing is kept between clicks.
 */
package com.torlabex.keyboard;

import android.view.View;

/**
 * Click-listener adapter for IndexTwoFragment static handlers.
 */
public final class IndexFragmentClickListener implements View.OnClickListener {

    /**
     * Handler selector: 0 to 6 each map to their own handler, and every other value reaches the
     * default.
     */
    public final int variant;
    public final IndexTwoFragment fragment;

    public IndexFragmentClickListener(IndexTwoFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (variant) {
            case 0:
                IndexTwoFragment.onKeyboardSettingClick(fragment, v);
                return;
            case 1:
                IndexTwoFragment.onEditSortClick(fragment, v);
                return;
            case 2:
                IndexTwoFragment.onVipClick(fragment, v);
                return;
            case 3:
                IndexTwoFragment.onVipButtonClick(fragment, v);
                return;
            case 4:
                IndexTwoFragment.onSexClick(fragment, v);
                return;
            case 5:
                IndexTwoFragment.onFloatBallCloseClick(fragment, v);
                return;
            case 6:
                IndexTwoFragment.onSecondPageClick(fragment, v);
                return;
            // Values outside 0 to 6, such as 7 or -1, land here and call onPageSwitchClick.
            default:
                IndexTwoFragment.onPageSwitchClick(fragment, v);
                return;
        }
    }
}
