package util

import android.util.Log

/** Logs the failures of the app's requests. */
object ErrorLogger {
    fun handleException(e: Throwable, message: String) = logException(e, message)

    fun logException(e: Throwable, message: String) {
        Log.e("TorlaBex", message, e)
    }
}
