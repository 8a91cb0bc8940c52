/*
 * Forwards a click on a RecyclerView row to a static handler on one of four adapter classes,
 * passing the adapter, the row's item and the clicked view. The variant fixed at construction
 * decides both the handler and the casts applied to the stored adapter and item.
 */
package com.torlabex.keyboard.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlabex.keyboard.entity.RoleItem;

import java.util.Map;

/**
 * Shared adapter-item click-listener adapter.
 */
public final class AdapterItemClickListener implements View.OnClickListener {

    public final int variant;
    public final RecyclerView.Adapter<?> adapter;
    /**
     * Variant 1 expects a Map, and all other variants expect a RoleItem.
     */
    public final Object item;

    public AdapterItemClickListener(RecyclerView.Adapter<?> adapter, Object item, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (variant) {
            case 0:
                JueSeGroupAdapter.onItemClicked((JueSeGroupAdapter) adapter, (RoleItem) item, v);
                return;
            case 1:
                KeyboardHiListAdapter.onItemClicked((KeyboardHiListAdapter) adapter, (Map) item, v);
                return;
            case 2:
                KeyboardRoleAdapter.onItemClicked((KeyboardRoleAdapter) adapter, (RoleItem) item, v);
                return;
            // Any variant other than 0 to 2 runs RoleSortAdapter's delete handler.
            default:
                RoleSortAdapter.onDeleteClick((RoleSortAdapter) adapter, (RoleItem) item, v);
                return;
        }
    }
}
