package ui

/** The toast helper under the name that the view models use. */
object AgentHub {
    fun show(message: String?) = util.AgentHub.show(message)
}
