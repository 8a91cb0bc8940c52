package com.torlabex.keyboard.adapter;

import android.view.View;

/**
 * Runnable that passes a view and a maximum width to a ChatTempListAdapter view holder handler.
 */
public final class ViewActionRunnable implements Runnable {

    public final int variant;
    public final View view;
    public final int maxWidth;

    public ViewActionRunnable(View view, int maxWidth, int variant) {
        this.variant = variant;
        this.view = view;
        this.maxWidth = maxWidth;
    }

    @Override
    public final void run() {
        // Variant 0 targets OwnMessageViewHolder and any other value ViewHolder. Both take the
        // maximum width first and the view second, the reverse of the constructor's order.
        switch (variant) {
            case 0:
                ChatTempListAdapter.OwnMessageViewHolder.applyMaxWidth(maxWidth, view);
                return;
            default:
                ChatTempListAdapter.ViewHolder.applyMaxWidth(maxWidth, view);
                return;
        }
    }
}
