// Stand-in for the SDK's drag package (no registry serves it): the members DispatchRunnable calls.
package drag

class DragHelper {
    var state = 0
    fun continueSettling() = false
}
