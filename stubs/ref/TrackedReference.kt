// Stand-in for the Umeng SDK's ref package (no registry serves it): the reference type DispatchRunnable cleans.
package ref

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class TrackedReference(referent: Any, queue: ReferenceQueue<Any>) : WeakReference<Any>(referent, queue)
