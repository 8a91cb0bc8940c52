// Stand-in for the Umeng SDK's work package (no registry serves it): the members DispatchRunnable calls; queues nothing.
package work

import android.content.Context

object WorkQueue {
    @JvmStatic fun contains(code: Int) = false
    @JvmStatic fun post(context: Context?, code: Int, callback: Any, extra: Any?) {}
}
