// Stand-in for the SDK's sdklog package (no registry serves it): the log members DispatchRunnable calls.
package sdklog

import android.util.Log

object SdkLog {
    @JvmStatic fun get() = this
    @JvmStatic fun info(tag: String, msg: String) { Log.i(tag, msg) }
    @JvmStatic fun debug(tag: String, msg: String) { Log.d(tag, msg) }
    @JvmStatic fun error(tag: String, msg: String, e: Throwable?) { Log.e(tag, msg, e) }
    fun log(tag: String, level: Int, msg: String, e: Throwable?) { Log.println(Log.ERROR, tag, msg + " " + e) }
}
