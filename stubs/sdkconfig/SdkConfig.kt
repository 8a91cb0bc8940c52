// Stand-in for the Umeng SDK's configuration package (no registry serves it): the members TorlaBex calls.
package sdkconfig

import android.content.Context

object SdkConfig {
    var initialized = false
    val initLock = Any()
    val stateLock = Any()
    val preInitLock = Any()
    var ready = false
    var appKey: String? = null
    var channel: String? = null
    fun prepare(context: Context) { synchronized(initLock) { appKey = "standin-appkey"; channel = "standin"; ready = true } }
    fun isPreInitMissing(context: Context) = false
    fun shouldSendZeroPackage(context: Context) = false
    fun loadConfig(context: Context) {}
}

class DelayedInitTask(val context: Context, val code: Int) : Thread()
