// Stand-in for the Umeng SDK's trigger package (no registry serves it): the members TorlaBex calls.
package trigger

import android.content.Context

class ResumeTrigger private constructor() {
    fun start() {}
    companion object {
        private val trigger = ResumeTrigger()
        fun getInstance(context: Context) = trigger
    }
}
