package com.torlabex.keyboard;

import android.view.KeyEvent;
import android.view.ViewTreeObserver;

/** Global layout listener shared by ChatTempActivity (case 0) and AndroidComposeView (other cases). */
public final class ChatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Typed as KeyEvent.Callback so one field can hold either owner. The index must match the
     * stored type, or the cast below throws ClassCastException.
     */
    public final KeyEvent.Callback activity;
    public final int caseIndex;

    public ChatLayoutListener(KeyEvent.Callback activity, int index) {
        this.activity = activity;
        this.caseIndex = index;
    }

    @Override
    public final void onGlobalLayout() {
        switch (caseIndex) {
            case 0:
                ChatTempActivity.onLayoutChanged((ChatTempActivity) activity);
                break;
            default:
                // AndroidComposeView's own hook (updatePositionCacheAndDispatch) is private to Compose, which
                // registers its own listener; nothing here builds this listener with another index.
                break;
        }
    }
}
