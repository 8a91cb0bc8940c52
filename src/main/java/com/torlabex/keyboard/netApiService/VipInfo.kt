/*
 * Gson model for a membership record, mapping each snake_case JSON field through @SerializedName;
 * both timestamps are nullable strings, not parsed dates.
 */
package com.torlabex.keyboard.netApiService

import com.google.gson.annotations.SerializedName

data class VipInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("level_id") val level_id: Int,
    @SerializedName("points") val points: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("user_id") val user_id: Int,
    @SerializedName("created_at") val created_at: String?,
    @SerializedName("expire_time") val expire_time: String?
)
