// Stand-in for the Umeng SDK's analytics package (no registry serves it): the members TorlaBex and DispatchRunnable call.
package analytics

import android.content.Context
import support.BackgroundListener

object AnalyticsAgent : BackgroundListener {
    @JvmField var appContext: Context? = null
    // TorlaBex looks this up by reflection
    @JvmStatic fun init(context: Context) { appContext = context.applicationContext }
}

object EventCallbacks { @JvmField val exitCallback: Any = Any() }

object SessionStore { @JvmStatic fun flush(context: Context?) {} }
