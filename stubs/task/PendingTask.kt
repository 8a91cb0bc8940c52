// Stand-in for the Umeng SDK's task package (no registry serves it): the members DispatchRunnable calls.
package task

class PendingTask(val action: Runnable) {
    companion object { @JvmStatic fun execute(task: PendingTask) = task.action.run() }
}
