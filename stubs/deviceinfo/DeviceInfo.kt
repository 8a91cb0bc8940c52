// Stand-in for the Umeng SDK's deviceinfo package (no registry serves it): the members TorlaBex calls.
package deviceinfo

import android.content.Context

interface ReportListener

class DeviceInfoHolder private constructor(val listener: Any) {
    companion object {
        private val holder = DeviceInfoHolder(object : ReportListener {})
        fun of(context: Context) = holder
    }
}
