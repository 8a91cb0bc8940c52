/*
 * Holds one one-key login result that Gson parses. Each property binds to the JSON key named in
 * its @SerializedName, and only carrierFailedResultData and requestCode are declared non-nullable.
 */
package com.torlabex.keyboard.login

import com.google.gson.annotations.SerializedName

data class OneKeyResponse(
    @SerializedName("carrierFailedResultData")
    val carrierFailedResultData: String,

    @SerializedName("code")
    val code: String?,

    @SerializedName("msg")
    val msg: String?,

    @SerializedName("requestId")
    val requestId: String?,

    @SerializedName("vendorName")
    val vendorName: String?,

    @SerializedName("token")
    val token: String?,

    @SerializedName("requestCode")
    val requestCode: Int
)
