package com.torlabex.keyboard.netApiService

/**
 * 通用 API 响应
 */
data class ApiResponse<T>(
    val code: Int,
    var data: T,
    val success: Boolean,
    val requestId: String,
    val message: String,
    val path: String
)
