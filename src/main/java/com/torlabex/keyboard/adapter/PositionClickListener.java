package com.torlabex.keyboard.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shared adapter position click-listener adapter.
 */
public final class PositionClickListener implements View.OnClickListener {

    public final int variant;
    public final RecyclerView.Adapter<?> adapter;
    public final int position;

    public PositionClickListener(RecyclerView.Adapter<?> adapter, int position, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Variants 0 to 2 forward to adapter handlers. Any other value does nothing.
        switch (variant) {
            case 0:
                RoleCateGroupAdapter.onItemClick((RoleCateGroupAdapter) adapter, position, v);
                return;
            case 1:
                VipPriceListAdapter.onItemClick((VipPriceListAdapter) adapter, position, v);
                return;
            case 2:
                VipPriceListTwoAdapter.onItemClick((VipPriceListTwoAdapter) adapter, position, v);
                return;
            default:
                // Any other variant was media3's own track-selection click inside its
                // PlayerControlView, which the library handles itself; no app view uses it.
                return;
        }
    }
}
