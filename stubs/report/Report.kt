// Stand-in for the Umeng SDK's report package (no registry serves it): the members TorlaBex and DispatchRunnable call; sends nothing.
package report

import android.content.Context
import android.util.Log
import deviceinfo.ReportListener
import org.json.JSONObject

object ReportSender {
    fun send(context: Context, code: Int, listener: ReportListener, features: JSONObject?) { Log.d("UMReport", "report $code") }
}

class StatsReporter {
    @JvmField val pending: MutableList<HashMap<String, String>> = ArrayList()
    fun collectParams(): HashMap<String, String>? = pending.firstOrNull()
    companion object {
        @JvmStatic fun reportTrace(name: String, start: Long, reqSize: Long, respSize: Long, code: Int, extra: String?) {}
    }
}
