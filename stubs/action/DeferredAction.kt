// Stand-in for the Umeng SDK's action package (no registry serves it): the member DispatchRunnable calls.
package action

fun interface DeferredAction { fun perform() }
