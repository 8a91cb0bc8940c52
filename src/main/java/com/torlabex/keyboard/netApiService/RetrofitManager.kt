/*
 * Keeps one shared OkHttpClient and builds ApiService instances on it through Retrofit with a Gson
 * converter, each on first use. The base URL comes from the system property torlabex.base_url,
 * with a built-in default. It is read when each service is first created.
 */
package com.torlabex.keyboard.netApiService

import com.torlabex.keyboard.BuildConfig
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {
    // 基础URL
    private val BASE_URL get() = System.getProperty("torlabex.base_url", "https://api.example/prod/api/v1/")

    // OkHttpClient 配置
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(HttpLoggingInterceptor().apply {
            // BODY level logs headers and full request and response bodies, so only debug builds use it.
            level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        })
        .build()

    // 创建懒加载的ApiService实例
    val apiService: ApiService by lazy {
        // Built on the first access to apiService, and the base URL in effect at that moment stays
        // fixed for this instance.
        createApiService()
    }
    // 创建懒加载的ApiService实例
    val apiService2: ApiService by lazy {
        // RecordEvent sends all its reports through this instance.
        createApiService2()
    }
    /**
     * Uses the same settings as createApiService but yields a separate instance, so each of the
     * two lazy properties owns its own Retrofit object while both share the client.
     */
    private fun createApiService2(): ApiService {
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }



    // 私有方法创建Retrofit和ApiService实例
    private fun createApiService(): ApiService {
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
