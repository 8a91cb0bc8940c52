package com.torlabex.keyboard.adapter;

import android.view.View;

/**
 * Runnable that passes a view and a position to a ChatTempListAdapter view holder handler.
 */
public final class ViewActionRunnable implements Runnable {

    public final int variant;
    public final View view;
    public final int position;

    public ViewActionRunnable(View view, int position, int variant) {
        this.variant = variant;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void run() {
        // Variant 0 targets OwnMessageViewHolder and any other value ViewHolder. Both take the
        // position first and the view second, the reverse of the constructor's order.
        switch (variant) {
            case 0:
                ChatTempListAdapter.OwnMessageViewHolder.applyMaxWidth(position, view);
                return;
            default:
                ChatTempListAdapter.ViewHolder.applyMaxWidth(position, view);
                return;
        }
    }
}
