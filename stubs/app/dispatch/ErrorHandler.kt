// Stand-in for the SDK's ErrorHandler (no registry serves it): logs what DispatchRunnable hands it.
package app.dispatch

import android.util.Log

object ErrorHandler { @JvmStatic fun handle(e: Throwable) { Log.e("ErrorHandler", "task failed", e) } }
