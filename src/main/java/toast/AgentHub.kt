package toast

/** The toast helper under the name that the VIP page uses. */
object AgentHub {
    fun showToast(message: String?) = util.AgentHub.show(message)
}
