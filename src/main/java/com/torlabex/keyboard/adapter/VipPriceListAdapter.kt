package com.torlabex.keyboard.adapter

import android.view.View

import com.torlabex.keyboard.ResourceIds
import com.torlabex.keyboard.entity.PriceItem

/**
 * VIP 价格选择适配器 (VIP page): the rows of VipPriceListTwoAdapter, in vip_price_list_item.
 */
class VipPriceListAdapter(items: List<PriceItem>) :
    VipPriceListTwoAdapter(items, ResourceIds.layout.vip_price_list_item) {

    companion object {
        /** PositionClickListener's entry point: selects the tapped row. */
        @JvmStatic
        fun onItemClick(adapter: VipPriceListAdapter, position: Int, view: View) =
            VipPriceListTwoAdapter.onItemClick(adapter, position, view)
    }
}
