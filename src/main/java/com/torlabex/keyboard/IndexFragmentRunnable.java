/*
 * Runs one of two static IndexTwoFragment handlers on the stored fragment, chosen by the variant
 * given at construction.
 */
package com.torlabex.keyboard;

/**
 * Runnable that calls one of IndexTwoFragment's static fragment handlers.
 */
public final class IndexFragmentRunnable implements Runnable {

    public final int variant;
    public final IndexTwoFragment fragment;

    public IndexFragmentRunnable(IndexTwoFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                IndexTwoFragment.onLoadingDismiss(fragment);
                return;
            // Any variant other than 0, including negatives, calls onStartVipClick.
            default:
                IndexTwoFragment.onStartVipClick(fragment);
                return;
        }
    }
}
