// Stand-in for the Umeng SDK's config package (no registry serves it): the members DispatchRunnable reads.
package config

object CloudSwitches {
    @JvmField val lock = Any()
    @JvmField var ready = false
    @JvmStatic fun isEnabled(key: String) = false
}
