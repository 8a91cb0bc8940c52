// Stand-in for the SDK's sheet package (no registry serves it): the members DispatchRunnable uses.
package sheet

import drag.DragHelper

class SettlingTracker(@JvmField val behavior: Any, @JvmField val dragHelper: DragHelper?) {
    @JvmField var posted = false
    @JvmField var targetState = 0
    fun settle(state: Int) { targetState = state }
}
