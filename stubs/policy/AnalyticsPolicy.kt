// Stand-in for the Umeng SDK's policy package (no registry serves it): the members TorlaBex calls.
package policy

object AnalyticsPolicy {
    val lock = Any()
    var enabled = true
    fun isEnabled(key: String) = false
}
