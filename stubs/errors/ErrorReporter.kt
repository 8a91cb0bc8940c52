// Stand-in for the Umeng SDK's errors package (no registry serves it): logs what TorlaBex reports.
package errors

import android.content.Context
import android.util.Log

object ErrorReporter { fun report(context: Context, e: Throwable) { Log.e("UMError", "reported", e) } }
