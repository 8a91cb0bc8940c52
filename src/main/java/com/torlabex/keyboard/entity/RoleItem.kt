/*
 * One role's name, images, description, prompt and numeric attributes, plus an added flag.
 */
package com.torlabex.keyboard.entity

data class RoleItem(
    var id: Int = 0,
    var tag_name: String = "",
    var tag_icon: String = "",
    var tag_avatar: String = "",
    var tag_desc: String = "",
    var prompt: String = "",
    var sex: Int = 0,
    var scenario: Int = 0,
    var heat_value: String = "",
    var max: Int = 0,
    var isAdd: Int = 0 // 是否已添加
)
