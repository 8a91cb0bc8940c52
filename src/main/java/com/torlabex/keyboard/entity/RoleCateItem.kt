/*
 * A role category with its icon and a mutable selection flag.
 */
package com.torlabex.keyboard.entity

data class RoleCateItem(
    var id: Int = 0,
    var category_icon: String = "",
    var isSelected: Boolean = false // 记录当前分类是否被选中
)
