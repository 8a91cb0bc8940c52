// Stand-in for the Umeng SDK's oaid package (no registry serves it): the members DispatchRunnable uses.
package oaid

import java.util.concurrent.CopyOnWriteArrayList

object OaidRequests {
    @JvmField val callbacks = CopyOnWriteArrayList<Any>()
    @JvmField var pendingCount = 0
}
