/*
 * Handles touches for two targets. Variant 0 hands the event to IndexTwoFragment's float-ball
 * handler. Any other variant treats the target as a TouchDebouncer and updates its tap timing on
 * each finger lift.
 */
package com.torlabex.keyboard;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener dispatching to IndexTwoFragment or to a TouchDebouncer.
 */
public final class TouchListenerAdapter implements View.OnTouchListener {

    public final int variant;
    public final Object target;

    public TouchListenerAdapter(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (variant) {
            case 0:
                return IndexTwoFragment.onFloatBallTouch((IndexTwoFragment) target, v, event);
            default: {
                TouchDebouncer touchDebouncer = (TouchDebouncer) target;
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // Taps more than 300 ms apart clear the recent-tap flag.
                long elapsed = System.currentTimeMillis() - touchDebouncer.lastTouchUpTime;
                // A negative gap, as when the wall clock moves back, also clears the flag. A gap
                // of exactly 300 keeps it, so ups at 1000 and 1300 count as close.
                if (elapsed < 0 || elapsed > 300) {
                    touchDebouncer.recentTap = false;
                }
                touchDebouncer.handleTouchUp();
                // Set after handleTouchUp, so the handler sees whether the previous up was recent,
                // not this one.
                touchDebouncer.recentTap = true;
                touchDebouncer.lastTouchUpTime = System.currentTimeMillis();
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        }
    }
}
