package com.torlabex.keyboard.adapter;

import android.view.View;

import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.Q_2;

import j2.j_2;

/**
 * Shared adapter position click-listener adapter.
 */
public final class PositionClickListener implements View.OnClickListener {

    public final int variant;
    public final Q_2 adapter;
    public final int position;

    public PositionClickListener(Q_2 adapter, int position, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Variants 0 to 2 forward to adapter handlers. Any other value treats the adapter field as
        // a j_2.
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
            default: {
                j_2 holder = (j_2) adapter;
                int selectedOption = holder.c;
                int clickedOption = position;
                PlayerControlView controlView = holder.d;
                // Clicking the option already held in holder.c skips the PlayerControlView.b call
                // but still dismisses. The position must be a valid index into holder.b, or the
                // array access throws.
                if (clickedOption != selectedOption) {
                    PlayerControlView.b(controlView, holder.b[clickedOption]);
                }
                controlView.k.dismiss();
                return;
            }
        }
    }
}
