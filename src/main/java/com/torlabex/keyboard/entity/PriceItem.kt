/*
 * One VIP plan: name, display price text, duration description.
 */
package com.torlabex.keyboard.entity

data class PriceItem(
    val id: Int,
    val vip_name: String,
    val show_price: String,
    val date_desc: String,
    val location: Int
)// VIP 商品项
