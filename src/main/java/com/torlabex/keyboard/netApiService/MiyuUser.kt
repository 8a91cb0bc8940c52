/*
 * Describes a user record parsed from JSON with Gson. Each @SerializedName ties a property to a
 * JSON key of the same spelling.
 */
package com.torlabex.keyboard.netApiService

import com.google.gson.annotations.SerializedName

/**
 * Only id, usage_count, is_new and show_id are non-nullable. All the other fields, including the
 * nested vip_info, may be null.
 */
data class MiyuUser(
    @SerializedName("id")
    val id: Int,

    @SerializedName("usage_count")
    val usage_count: Int,

    @SerializedName("is_new")
    val is_new: Int,

    @SerializedName("show_id")
    val show_id: String,

    @SerializedName("username")
    val username: String?,

    @SerializedName("password")
    val password: String?,

    @SerializedName("avatar")
    val avatar: String?,

    @SerializedName("nickname")
    val nickname: String?,

    @SerializedName("device_id")
    val device_id: String?,

    @SerializedName("token")
    val token: String?,

    @SerializedName("wechat_openid")
    val wechat_openid: String?,

    @SerializedName("qq_openid")
    val qq_openid: String?,
    @SerializedName("vip_info")
    val vip_info: VipInfo? = null
)
