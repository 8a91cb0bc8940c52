/*
 * Declares the backend's Retrofit endpoints as suspend POST calls. Each takes a string map as its
 * body and returns an ApiResponse. Fixed endpoints carry their path in the annotation. The login
 * calls take @Url instead, so the caller builds the relative path together with its query. With a
 * suspend function that returns the body type, Retrofit throws from the call on a non-2xx response
 * or a network failure.
 */
package com.torlabex.keyboard.netApiService

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The backend's calls, relative to RetrofitManager.BASE_URL. Every body is
 * {encrypt_data, access_token} except getAccessToken's plain {app_id, signature, timestamp}; the
 * five logins pass their own relative URL "<name>?access_token=<token>".
 */
interface ApiService {
    /**
     * The named path is resolved against the base URL, and the map is serialized by the converter
     * registered on the Retrofit instance.
     */
    @POST("getAccessToken")
    suspend fun getAccessToken(@Body body: Map<String, String>): ApiResponse

    @POST("sendSmsCode")
    suspend fun sendSmsCode(@Body body: Map<String, String>): ApiResponse

    @POST
    suspend fun smsLogin(@Url url: String, @Body body: Map<String, String>): ApiResponse

    @POST
    suspend fun phoneLogin(@Url url: String, @Body body: Map<String, String>): ApiResponse

    @POST
    suspend fun wechatLogin(@Url url: String, @Body body: Map<String, String>): ApiResponse

    @POST
    suspend fun qqLogin(@Url url: String, @Body body: Map<String, String>): ApiResponse

    @POST
    suspend fun guestLogin(@Url url: String, @Body body: Map<String, String>): ApiResponse

    @POST("getUserInfoById")
    suspend fun getUserInfoById(@Body body: Map<String, String>): ApiResponse

    @POST("logout")
    suspend fun logout(@Body body: Map<String, String>): ApiResponse

    @POST("feedback")
    suspend fun feedback(@Body body: Map<String, String>): ApiResponse

    @POST("recordEvent")
    suspend fun recordEvent(@Body body: Map<String, String>): ApiResponse

    @POST("recordDownload")
    suspend fun recordDownload(@Body body: Map<String, String>): ApiResponse

    @POST("vipPrice")
    suspend fun vipPrice(@Body body: Map<String, String>): ApiResponse

    @POST("aliPay")
    suspend fun aliPay(@Body body: Map<String, String>): ApiResponse

    @POST("wechatContractPay")
    suspend fun wechatContractPay(@Body body: Map<String, String>): ApiResponse

    @POST("getChatTag")
    suspend fun getChatTag(@Body body: Map<String, String>): ApiResponse

    @POST("getTagCategory")
    suspend fun getTagCategory(@Body body: Map<String, String>): ApiResponse

    @POST("getTagByCategoryId")
    suspend fun getTagByCategoryId(@Body body: Map<String, String>): ApiResponse

    @POST("getTagByTagName")
    suspend fun getTagByTagName(@Body body: Map<String, String>): ApiResponse

    @POST("speechQuotation")
    suspend fun speechQuotation(@Body body: Map<String, String>): ApiResponse

    @POST("countUserUsageById")
    suspend fun countUserUsageById(@Body body: Map<String, String>): ApiResponse
}
