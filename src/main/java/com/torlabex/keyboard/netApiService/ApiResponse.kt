package com.torlabex.keyboard.netApiService

/**
 * 通用 API 响应
 */
data class ApiResponse(
    val code: Int,
    var data: Any?,
    val success: Boolean,
    val requestId: String,
    val message: String,
    val path: String
)
