package util

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.torlabex.keyboard.TorlaBex

/** The app's toast helper: a short toast on the main thread, from anywhere. */
object ToastUtil {
    val app: Application
        get() = TorlaBex.instance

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
