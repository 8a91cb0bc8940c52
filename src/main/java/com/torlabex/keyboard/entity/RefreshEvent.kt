package com.torlabex.keyboard.entity

/**
 * 通用刷新事件封装
 * @param pageName 触发刷新请求的页面名称
 * @param data 触发刷新时携带的附加数据
 */
data class RefreshEvent(
    val pageName: String,
    val data: String
)
