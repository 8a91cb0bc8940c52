package util

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** The app's toast helper: a short toast on the main thread, from anywhere. */
object AgentHub {
    val app: Application
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application

    fun show(message: String?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, message, Toast.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post { show(message) }
        }
    }

    fun showToast(message: String?) = show(message)

    fun showMessage(message: String?) = show(message)
}
