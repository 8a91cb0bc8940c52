// Stand-in for the Umeng SDK's agent package (no registry serves it): the members TorlaBex and DispatchRunnable call.
package agent

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

object AgentHub {
    @JvmField var app: Application? = null
    @JvmField var holder: TrackerHolder? = null
    @JvmField var session: SessionState? = null
    @JvmStatic fun info(tag: String, msg: String) { Log.i(tag, msg) }
    @JvmStatic fun debug(tag: String, msg: String) { Log.d(tag, msg) }
    @JvmStatic fun i(tag: String, msg: String) { Log.i(tag, msg) }
}

class TrackerHolder { var app: Application? = null }

class SessionState(val mode: Int)

/** Keeps the resumed activity, as the SDK's tracker does. */
class ActivityTracker private constructor() : Application.ActivityLifecycleCallbacks {
    var current: Activity? = null
    override fun onActivityCreated(a: Activity, b: Bundle?) {}
    override fun onActivityStarted(a: Activity) {}
    override fun onActivityResumed(a: Activity) { current = a }
    override fun onActivityPaused(a: Activity) { if (current === a) current = null }
    override fun onActivityStopped(a: Activity) {}
    override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
    override fun onActivityDestroyed(a: Activity) {}
    companion object {
        private val tracker = ActivityTracker()
        @JvmStatic fun getInstance() = tracker
    }
}
