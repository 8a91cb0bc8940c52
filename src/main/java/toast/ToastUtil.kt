package toast

/** The toast helper under the name that the keyboard set-up page uses. */
object ToastUtil {
    fun show(message: String?) = util.AgentHub.show(message)
}
