// Stand-in for the Umeng SDK's support package (no registry serves it): the members DispatchRunnable uses.
package support

import android.content.Context
import ref.TrackedReference
import java.lang.ref.ReferenceQueue

interface BackgroundListener

class ForegroundMonitor {
    @JvmField var foreground = false
    @JvmField var paused = false
    @JvmField val listeners: MutableList<BackgroundListener> = ArrayList()
}

object OaidReader { @JvmStatic fun read(context: Context): String = "" }

class ReferenceCleaner {
    @JvmField val queue = ReferenceQueue<Any>()
    fun cleanUp(ref: TrackedReference) = ref.clear()
}
