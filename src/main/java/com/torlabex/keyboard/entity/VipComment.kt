/*
 * One VIP review: reviewer name, avatar and comment text.
 */
package com.torlabex.keyboard.entity

data class VipComment(
    val id: Int,
    val name: String,
    val content: String,
    val avatar: String
)// VIP 评价项
