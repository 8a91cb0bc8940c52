// Stand-in for the SDK's dialog package (no registry serves it): the dialog DispatchRunnable pads.
package dialog

import android.app.Dialog
import android.content.Context

class FullScreenDialog(context: Context) : Dialog(context)
